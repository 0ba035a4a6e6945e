#!/usr/bin/env python3
"""Build step that the Android Gradle plugin would do, for Maven (run by exec-maven-plugin).

1. Links src/main/java and stubs/ into target/src, less the sources that pom.xml excludes.
2. Unpacks each AAR in target/aars (copied there by maven-dependency-plugin): its classes.jar
   and libs/*.jar into target/classes (test AARs into target/test-classes), its res/ into a
   copy that Debian's aapt 1 accepts.
3. Links the app's src/main/res with every library's res (aapt, API 29 framework): writes
   target/resources.ap_, R for com.telnevan.pxkt, com.telnevan.oldexam and com.telnevan.one,
   and R for each library package (from its R.txt, with the merged ids), compiled once.
"""
import hashlib, os, re, shutil, subprocess, sys, zipfile

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(BASE, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGES = ["com.telnevan.pxkt", "com.telnevan.oldexam", "com.telnevan.one"]


def link_sources(excluded):
    out = os.path.join(T, "src")
    shutil.rmtree(out, ignore_errors=True)
    for root_name in ("src/main/java", "stubs"):
        root = os.path.join(BASE, root_name)
        for d, _, files in os.walk(root):
            for f in files:
                if not f.endswith((".java", ".kt")):
                    continue
                src = os.path.join(d, f)
                rel = os.path.relpath(src, root)
                if rel in excluded:
                    continue
                dst = os.path.join(out, rel)
                os.makedirs(os.path.dirname(dst), exist_ok=True)
                try:
                    os.link(src, dst)
                except OSError:
                    shutil.copy(src, dst)


def fix_values(text):
    # aapt 1 knows neither <id name=".."/> nor a format on android: attrs.
    text = re.sub(r"<id\s+name=", '<item type="id" name=', text)
    text = re.sub(r'(<attr\s+name="android:[^"]+")\s+format="[^"]*"', r"\1", text)
    text = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[^"]+")', r"<attr \1", text)
    return text


def copy_res(src, dst):
    for d in os.listdir(src):
        q = re.search(r"-v(\d+)", d)
        if q and int(q.group(1)) >= 30:
            continue
        target_dir = "xml" if d == "navigation" else d
        os.makedirs(os.path.join(dst, target_dir), exist_ok=True)
        for f in os.listdir(os.path.join(src, d)):
            data = open(os.path.join(src, d, f), "rb").read()
            if f.endswith(".xml"):
                text = data.decode("utf-8")
                if d.startswith("values"):
                    text = fix_values(text)
                else:
                    text = text.replace('"@id/', '"@+id/')
                data = text.encode("utf-8")
            open(os.path.join(dst, target_dir, f), "wb").write(data)


def unpack_aars():
    libs = []
    aar_dir = os.path.join(T, "aars")
    for aar in sorted(os.listdir(aar_dir)):
        name = aar[:-4]
        out = os.path.join(T, "aar", name)
        stamp = os.path.join(out, ".done")
        classes = os.path.join(T, "test-classes" if name.startswith("androidx.test") else "classes")
        if not os.path.exists(stamp) or not os.path.exists(os.path.join(classes, ".aar-" + name)):
            shutil.rmtree(out, ignore_errors=True)
            os.makedirs(out)
            os.makedirs(classes, exist_ok=True)
            with zipfile.ZipFile(os.path.join(aar_dir, aar)) as z:
                z.extractall(os.path.join(out, "raw"))
            raw = os.path.join(out, "raw")
            jars = [os.path.join(raw, "classes.jar")]
            if os.path.isdir(os.path.join(raw, "libs")):
                jars += [os.path.join(raw, "libs", j) for j in os.listdir(os.path.join(raw, "libs")) if j.endswith(".jar")]
            for j in jars:
                if os.path.exists(j):
                    with zipfile.ZipFile(j) as z:
                        for m in z.namelist():
                            if m.startswith("META-INF/") and not m.startswith("META-INF/services/") and not m.endswith(".kotlin_module"):
                                continue
                            z.extract(m, classes)
            if os.path.isdir(os.path.join(raw, "res")):
                copy_res(os.path.join(raw, "res"), os.path.join(out, "res"))
            open(os.path.join(classes, ".aar-" + name), "w").close()
            open(stamp, "w").close()
        raw = os.path.join(out, "raw")
        manifest = open(os.path.join(raw, "AndroidManifest.xml"), encoding="utf-8").read()
        pkg = re.search(r'package="([^"]+)"', manifest).group(1)
        rtxt = os.path.join(raw, "R.txt")
        res = os.path.join(out, "res")
        libs.append((name, pkg, rtxt if os.path.exists(rtxt) else None, res if os.path.isdir(res) else None))
    return libs


def read_rtxt(path):
    entries = []
    for line in open(path, encoding="utf-8"):
        parts = line.split(None, 3)
        if len(parts) == 4:
            entries.append(parts)
    return entries


def write_r(pkg, entries, merged, out_dir):
    by_type = {}
    for vtype, rtype, name, _ in entries:
        key = (rtype, name)
        if key in merged:
            by_type.setdefault(rtype, {})[name] = merged[key]
    lines = [f"package {pkg};", "public final class R {"]
    for rtype in sorted(by_type):
        lines.append(f"  public static final class {rtype} {{")
        for name, (vtype, value) in sorted(by_type[rtype].items()):
            if vtype == "int[]":
                lines.append(f"    public static final int[] {name} = {value};")
            else:
                lines.append(f"    public static final int {name} = {value};")
        lines.append("  }")
    lines.append("}")
    path = os.path.join(out_dir, *pkg.split("."), "R.java")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, "w").write("\n".join(lines) + "\n")
    return path


def resources(libs):
    app_res = os.path.join(T, "app-res")
    shutil.rmtree(app_res, ignore_errors=True)
    os.makedirs(app_res)
    if os.path.isdir(os.path.join(BASE, "src/main/res")):
        copy_res(os.path.join(BASE, "src/main/res"), app_res)
    gen = os.path.join(T, "generated-sources", "r")
    sym = os.path.join(T, "symbols")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    os.makedirs(sym, exist_ok=True)
    cmd = ["aapt", "package", "-f", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(BASE, "src/main/AndroidManifest.xml"), "-I", FRAMEWORK, "-S", app_res]
    for _, _, _, res in libs:
        if res:
            cmd += ["-S", res]
    assets = os.path.join(BASE, "src/main/assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["-m", "-J", gen, "--extra-packages", ":".join(APP_PACKAGES[1:]),
            "--output-text-symbols", sym, "-F", os.path.join(T, "resources.ap_")]
    subprocess.run(cmd, check=True)
    merged = {}
    for vtype, rtype, name, value in read_rtxt(os.path.join(sym, "R.txt")):
        merged[(rtype, name)] = (vtype, value.strip())
    # Library R classes: compiled once into target/classes; kept only while the ids stay the same.
    digest = hashlib.sha1(open(os.path.join(sym, "R.txt"), "rb").read()).hexdigest()
    lib_gen = os.path.join(T, "lib-r")
    stamp = os.path.join(T, "classes", ".lib-r")
    if os.path.exists(stamp) and open(stamp).read() == digest:
        return
    shutil.rmtree(lib_gen, ignore_errors=True)
    os.makedirs(lib_gen)
    files, seen = [], set(APP_PACKAGES)
    for name, pkg, rtxt, _ in libs:
        if rtxt and pkg not in seen:
            seen.add(pkg)
            files.append(write_r(pkg, read_rtxt(rtxt), merged, lib_gen))
    if files:
        subprocess.run(["javac", "-nowarn", "-d", os.path.join(T, "classes")] + files, check=True)
    open(stamp, "w").write(digest)


def main():
    excluded = set(x.strip() for x in (sys.argv[1] if len(sys.argv) > 1 else "").split(",") if x.strip())
    link_sources(excluded)
    libs = unpack_aars()
    resources(libs)


if __name__ == "__main__":
    main()
