// Part of the server stand-in (see PortalServer.java): face verification, comparing the posted face with the user's registered one.
package server;

import static server.PortalServer.body;
import static server.PortalServer.fail;
import static server.PortalServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import javax.imageio.ImageIO;

/**
 * A user's registered face is the image faces/&lt;userName&gt;.png beside the seed. Two faces match
 * when their 8x8 grey thumbnails differ by less than {@link #MAX_DIFF} on average (the app
 * re-encodes and may crop the capture, so bytes are not compared).
 */
final class FaceApi {
  static final int MAX_DIFF = 24;

  private FaceApi() {}

  static void register(PortalServer s) {
    // Called by the face module (OkGo), which reads a refused token from the HTTP status 401.
    s.open("POST", "/Api/Org_Student/VerifyMemberFace", c -> {
      if (c.user == null) {
        return PortalServer.tokenRefused(401);
      }
      PortalServer.Reply refused = compare(c.user, c.param("Base64Img"), true);
      if (refused != null) {
        return refused;
      }
      JsonObject config = PortalServer.json(c.param("jsonData"));
      JsonObject record = new JsonObject();
      record.addProperty("type", "img");
      record.addProperty("catalogId", Store.str(config, "catalogId"));
      record.addProperty("videoTime", Store.str(config, "currentCheckVideoTime"));
      record.addProperty("position", Store.str(config, "currentCheckPosition"));
      JsonObject state = s.store.state(c.user);
      synchronized (s.store) {
        if (!state.has("faceChecks")) {
          state.add("faceChecks", new JsonArray());
        }
        state.getAsJsonArray("faceChecks").add(record);
      }
      return ok(null);
    });
  }

  /**
   * Null when the posted image (base64) is the user's registered face, else the refusal; with
   * photo, a mismatch has the registered photo as Data, which the fail page shows beside the capture.
   */
  static PortalServer.Reply compare(Store.User user, String posted, boolean photo) throws IOException {
    Path file = PortalServer.seedPath().toAbsolutePath().getParent()
        .resolve("faces").resolve(user.userName + ".png");
    if (!Files.exists(file)) {
      return fail("未登记人脸照片");
    }
    byte[] registered = Files.readAllBytes(file);
    BufferedImage face = posted == null ? null
        : ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(posted)));
    if (face == null) {
      return fail("未检测到人脸");
    }
    if (diff(face, ImageIO.read(new ByteArrayInputStream(registered))) >= MAX_DIFF) {
      return new PortalServer.Reply(200, body(false, 1, "人脸比对不一致",
          photo ? "data:image/png;base64," + Base64.getEncoder().encodeToString(registered) : null));
    }
    return null;
  }

  /** Mean absolute difference (0-255) of the two images' 8x8 grey thumbnails. */
  static int diff(BufferedImage a, BufferedImage b) {
    int[] ga = grey(a);
    int[] gb = grey(b);
    int sum = 0;
    for (int i = 0; i < 64; i++) {
      sum += Math.abs(ga[i] - gb[i]);
    }
    return sum / 64;
  }

  static int[] grey(BufferedImage im) {
    int w = im.getWidth();
    int h = im.getHeight();
    int[] sum = new int[64];
    int[] count = new int[64];
    for (int y = 0; y < h; y++) {
      for (int x = 0; x < w; x++) {
        int rgb = im.getRGB(x, y);
        int cell = y * 8 / h * 8 + x * 8 / w;
        sum[cell] += (299 * (rgb >> 16 & 0xff) + 587 * (rgb >> 8 & 0xff) + 114 * (rgb & 0xff)) / 1000;
        count[cell]++;
      }
    }
    for (int i = 0; i < 64; i++) {
      sum[i] = count[i] == 0 ? 0 : sum[i] / count[i];
    }
    return sum;
  }
}
