package com.telnevan.oldexam.okhttp;

import com.lzy.okgo.cookie.store.CookieStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Keeps OkGo cookies in memory only, grouped under a key made of the host plus the first path
 * segment. loadCookie creates the list for a key on first lookup, and both saveCookie methods
 * expect that list to exist, so a load for a key must come before a save to it. Saving replaces
 * cookies of the same name, and all methods synchronize on the store.
 */
public class ECookieStore implements CookieStore {

    /**
     * Maps each host-and-segment key to its cookie list; the save and remove methods change these
     * lists in place.
     */
    private final HashMap<String, List<Cookie>> memoryCookies = new HashMap<>();

    @Override
    public synchronized void saveCookie(HttpUrl url, List<Cookie> cookies) {
        // 根据http://host/ path 保存不同的cookie
        List<Cookie> oldCookies = memoryCookies.get(getPath(url));
        // Old cookies sharing a name with any incoming cookie are removed, then all new ones
        // appended, so each name appears once per key unless the incoming list repeats it.
        List<Cookie> needRemove = new ArrayList<>();
        for (Cookie newCookie : cookies) {
            for (Cookie cookie : oldCookies) {
                if (newCookie.name().equals(cookie.name())) {
                    needRemove.add(cookie);
                }
            }
        }
        oldCookies.removeAll(needRemove);
        oldCookies.addAll(cookies);
    }

    @Override
    public synchronized void saveCookie(HttpUrl url, Cookie cookie) {
        // 根据http://host/ path 保存不同的cookie
        List<Cookie> oldCookies = memoryCookies.get(getPath(url));
        List<Cookie> needRemove = new ArrayList<>();
        for (Cookie oldCookie : oldCookies) {
            if (cookie.name().equals(oldCookie.name())) {
                needRemove.add(oldCookie);
            }
        }
        oldCookies.removeAll(needRemove);
        oldCookies.add(cookie);
    }

    @Override
    public synchronized List<Cookie> loadCookie(HttpUrl url) {
        // The first lookup for a key creates and stores an empty list. A copy is returned, so a
        // request can read it while another thread saves cookies.
        List<Cookie> cookies = memoryCookies.get(getPath(url));
        if (cookies == null) {
            cookies = new ArrayList<>();
            memoryCookies.put(getPath(url), cookies);
        }
        return new ArrayList<>(cookies);
    }

    @Override
    public synchronized List<Cookie> getAllCookie() {
        // Puts every key's list into one new list; a cookie stored under two keys appears twice.
        List<Cookie> cookies = new ArrayList<>();
        Set<String> httpUrls = memoryCookies.keySet();
        for (String url : httpUrls) {
            cookies.addAll(memoryCookies.get(url));
        }
        return cookies;
    }

    @Override
    public synchronized List<Cookie> getCookie(HttpUrl url) {
        List<Cookie> cookies = new ArrayList<>();
        List<Cookie> urlCookies = memoryCookies.get(getPath(url));
        if (urlCookies != null) {
            cookies.addAll(urlCookies);
        }
        return cookies;
    }

    @Override
    public synchronized boolean removeCookie(HttpUrl url, Cookie cookie) {
        List<Cookie> cookies = memoryCookies.get(getPath(url));
        // A null cookie returns false without touching the list.
        return cookie != null && cookies.remove(cookie);
    }

    @Override
    public synchronized boolean removeCookie(HttpUrl url) {
        return memoryCookies.remove(getPath(url)) != null;
    }

    @Override
    public synchronized boolean removeAllCookie() {
        memoryCookies.clear();
        return true;
    }

    /**
     * For host 'h' and path '/student/exam/submit/7', split gives '', 'student', ..., so the key
     * is 'h/student'.
     */
    private String getPath(HttpUrl url) {
        return url.host() + splitPath(url.url().getPath());
    }

    private String splitPath(String path) {
        if (path.contains("/")) {
            String[] paths = path.split("/");
            // A path of just '/' splits into no elements and is kept as '/'.
            if (paths != null && paths.length > 1) {
                path = "/" + paths[1];
            }
        }
        return path;
    }
}
