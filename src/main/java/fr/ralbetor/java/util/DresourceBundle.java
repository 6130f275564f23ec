/*
 * Resolves localized strings for a given class by prefixing each key with the class's simple name
 * and an optional extra prefix. A lookup first checks two static string maps for the current
 * language, "fr", "en" or "pt", under the hash_language lock, with the user map overriding the
 * default map. It then falls back to a properties ResourceBundle named after the class's package,
 * reloaded when the language changes. When nothing is found it returns the key as given, unless
 * getString(key, defaut) is running, in which case the default is returned. The locale and all six
 * maps are static and shared by every instance.
 */
package fr.ralbetor.java.util;

import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.application.errtrace.Trace;
import fr.ralbetor.java.io.DFile;
import fr.ralbetor.reader.TableReader;

import java.io.FileReader;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;


public class DresourceBundle extends ResourceBundle {

    private ResourceBundle resBundle = null;
    /**
     * One locale shared by every bundle; setLocale switches all of them at once, and
     * handleGetObject reloads a bundle the next time it sees a different language.
     */
    private static Locale local = null;

    /**
     * Lock object only: it guards the six maps below, which setHashMap_fr_en_pt replaces together.
     */
    private static Object hash_language = new Object();
    private static HashMap<String, String> hash_fr = null, hash_en = null, hash_pt = null;
    private static HashMap<String, String> hashUser_fr = null, hashUser_en = null, hashUser_pt = null;

    private Class csrc = null;
    /**
     * When true, handleGetObject returns null for an unknown key, so ResourceBundle.getString
     * throws MissingResourceException instead of returning the key.
     */
    private boolean retDefaut;
    private String prefixe = null;

    /**
     * Language the bundle was loaded for; handleGetObject compares it with the current locale to
     * decide whether to reload.
     */
    public String langageMemo = null;
    public String resourceFileName = null;

    private DresourceBundle() {

    }

    public static void setLocale(Locale l) {
        local = l;
    }

    public static HashMap getRessourceMap(String baseResourceFileName) {
        HashMap map = null;

        // Uses the JVM default language, not the shared locale. For base "res/msg" and language
        // "fr", the name becomes "res/msg_fr_FR" and then "res/msg_fr_FR.properties".
        String language = Locale.getDefault().getLanguage();
        String localePrefixe = "_" + language + "_" + language.toUpperCase();

        baseResourceFileName += localePrefixe;

        baseResourceFileName = DFile.addExtension(baseResourceFileName, "properties");

        DFile ressourceFile = new DFile(baseResourceFileName);

        // Returns null when the file does not exist. Otherwise the reader is set for no header
        // line and '=' as separator, and the first two cells of each row become key and value. Any
        // failure is rethrown as an AppliRuntimeException.
        if (ressourceFile.exists()) {
            TableReader tblReader = new TableReader();
            tblReader.setFirstLineHeader(false);
            tblReader.setSeparateur('=');

            try {
                String[][] o = (String[][]) tblReader.valueOf(new FileReader(ressourceFile));
                if (o != null) {
                    map = new HashMap<String, String>(o.length);
                    for (int i = 0; i < o.length; i++) {
                        String[] values = o[i];
                        map.put(values[0], values[1]);
                    }
                }

            } catch (Exception e) {
                throw new AppliRuntimeException(e);
            }
        }

        return map;
    }

    public static final DresourceBundle getBundle(Class cl) {
        DresourceBundle dr = new DresourceBundle();

        dr.csrc = cl;
        dr.retDefaut = false;
        dr.resourceFileName = cl.getName();

        // The bundle name is the package plus its own last segment. For a class in
        // fr.ralbetor.java.io, ".io" is appended, giving "fr.ralbetor.java.io.io"; a package
        // "util" gives "util.util". A class with no package keeps its full class name.
        Package p = cl.getPackage();
        if (p != null) {
            String packageName = p.getName();
            int index = packageName.lastIndexOf('.');
            String fileName = null;
            if (index != -1) {
                fileName = packageName.substring(index, packageName.length());
            } else {
                fileName = "." + packageName;
            }

            dr.resourceFileName = packageName.concat(fileName);
        }

        // The first bundle created without setLocale fixes the shared locale to the JVM default.
        if (local == null && local == null) {
            local = Locale.getDefault();
            local = local;
        }

        try {
            dr.resBundle = ResourceBundle.getBundle(dr.resourceFileName, local, cl.getClassLoader());
            dr.langageMemo = local.getLanguage();
        } catch (MissingResourceException mrse) {
            Trace.logDetail(mrse.getLocalizedMessage());
        } catch (NullPointerException npte) {
            Trace.logErr("ressource file name is null");
        }

        return dr;
    }

    public static final DresourceBundle getBundle(Class cl, String pPrefixe) {
        DresourceBundle dr = getBundle(cl);

        dr.prefixe = pPrefixe;

        return dr;
    }

    @Override
    public Object handleGetObject(String key) {

        Object o = null;

        String originalKey = key;

        // Builds the lookup key, e.g. a DFile bundle with prefix "p" turns "pathnotvalid" into
        // "DFile.p.pathnotvalid". The unprefixed key is kept as the fallback return value.
        if (csrc != null) {
            String name = csrc.getName();
            int index = name.lastIndexOf('.');
            String className = name.substring(index + 1, name.length());
            className = className.concat(".");
            if (prefixe != null) {
                className = className.concat(prefixe + ".");
            }

            if (key != null) {
                key = className.concat(key);
            }
        }

        String currentLang = local.getLanguage();

        synchronized (hash_language) {
            // Only one of the three language blocks can match. A user entry replaces the default
            // entry only when it is non-null, and a language outside the three skips the maps
            // entirely.
            if (currentLang.equals("fr")) {

                if (hash_fr != null) {
                    o = hash_fr.get(key);
                }

                if (hashUser_fr != null) {
                    Object oUser = hashUser_fr.get(key);
                    if (oUser != null) {
                        o = oUser;
                    }
                }

            }

            if (currentLang.equals("en")) {
                if (hash_en != null) {
                    o = hash_en.get(key);
                }
                if (hashUser_en != null) {
                    Object oUser = hashUser_en.get(key);
                    if (oUser != null) {
                        o = oUser;
                    }
                }

            }

            if (currentLang.equals("pt")) {
                if (hash_pt != null) {
                    o = hash_pt.get(key);
                }
                if (hashUser_pt != null) {
                    Object oUser = hashUser_pt.get(key);
                    if (oUser != null) {
                        o = oUser;
                    }
                }

            }

            if (o != null) {
                return o;
            }
        }

        if (resBundle != null) {

            // setLocale may have changed the language since the bundle was loaded, so the bundle
            // is fetched again for the new locale before it is read.
            if (!langageMemo.equals(currentLang)) {
                resBundle = ResourceBundle.getBundle(resourceFileName, local, csrc.getClassLoader());
                langageMemo = local.getLanguage();
            }

            try {
                o = resBundle.getObject(key);
            } catch (MissingResourceException mrse) {
                Trace.logDetail("key : " + key + " not found");
            }

        }

        // Returning the unprefixed key means a missing text shows up as its key instead of an
        // exception in plain getString calls.
        if ((o == null) && (!retDefaut)) {
            o = originalKey;
        }

        return o;
    }

    public static void setHashMap_fr_en_pt(HashMap<String, String> newHash_fr, HashMap<String, String> newHash_en,
            HashMap<String, String> newHash_pt, HashMap<String, String> newHashUser_fr,
            HashMap<String, String> newHashUser_en, HashMap<String, String> newHashUser_pt) {
        // All six maps are swapped under one lock, so a lookup sees either the old set or the new
        // one. A null map just skips that level.
        synchronized (hash_language) {
            hash_fr = newHash_fr;
            hash_en = newHash_en;
            hash_pt = newHash_pt;

            hashUser_fr = newHashUser_fr;
            hashUser_en = newHashUser_en;
            hashUser_pt = newHashUser_pt;
        }
    }

    /**
     * Reads only the user map for the current language, with the key exactly as given; the class
     * prefix that handleGetObject adds is not applied. It returns null for other languages or a
     * missing map.
     */
    public static String getUserString(String key) {
        String currentLang = local.getLanguage();
        synchronized (hash_language) {
            if (currentLang.equals("fr")) {
                if (hashUser_fr != null) {
                    return hashUser_fr.get(key);
                }
            } else if (currentLang.equals("en")) {
                if (hashUser_en != null) {
                    return hashUser_en.get(key);
                }
            } else if (currentLang.equals("pt")) {
                if (hashUser_pt != null) {
                    return hashUser_pt.get(key);
                }
            }
            return null;
        }
    }

    /**
     * Same as getUserString but reads the default map, so a user override is not seen here.
     */
    public static String getDefaultString(String key) {
        String currentLang = local.getLanguage();
        synchronized (hash_language) {
            if (currentLang.equals("fr")) {
                if (hash_fr != null) {
                    return hash_fr.get(key);
                }
            } else if (currentLang.equals("en")) {
                if (hash_en != null) {
                    return hash_en.get(key);
                }
            } else if (currentLang.equals("pt")) {
                if (hash_pt != null) {
                    return hash_pt.get(key);
                }
            }

            return null;
        }
    }

    /**
     * Each getter returns the shared map object itself, the same one setUserString changes.
     */
    public static HashMap<String, String> getHashMapUserEn() {
        return hashUser_en;
    }

    public static HashMap<String, String> getHashMapUserFr() {
        return hashUser_fr;
    }

    public static HashMap<String, String> getHashMapUserPt() {
        return hashUser_pt;
    }

    /**
     * A null value removes the key, so the default map's text shows again. Nothing happens when
     * the map for the current language is null or the language is not one of the three.
     */
    public static void setUserString(String key, String sNew) {
        String currentLang = local.getLanguage();

        synchronized (hash_language) {
            if (currentLang.equals("fr")) {
                if (hashUser_fr != null) {
                    if (sNew != null) {
                        hashUser_fr.put(key, sNew);
                    } else {
                        hashUser_fr.remove(key);
                    }
                }
            } else if (currentLang.equals("en")) {
                if (hashUser_en != null) {
                    if (sNew != null) {
                        hashUser_en.put(key, sNew);
                    } else {
                        hashUser_en.remove(key);
                    }
                }
            } else if (currentLang.equals("pt")) {
                if (hashUser_pt != null) {
                    if (sNew != null) {
                        hashUser_pt.put(key, sNew);
                    } else {
                        hashUser_pt.remove(key);
                    }
                }
            }

        }

    }

    public String getString(String key, String defaut) throws MissingResourceException {
        String s = null;

        // The flag is set only for this lookup, so an unknown key throws here and the default is
        // returned; later plain getString calls still return the key.
        retDefaut = true;
        try {
            s = getString(key);
        } catch (MissingResourceException mrse) {
            Trace.logDetail("key : " + key + " not found");
        } finally {
            retDefaut = false;
        }

        if (s != null) {
            return s;
        }

        return defaut;
    }

    /**
     * Returns "" if the lookup throws or the pattern is invalid. With args, "File {0} missing" and
     * "a.xml" give "File a.xml missing". Without args the text is returned unformatted, so
     * MessageFormat quoting is not applied.
     */
    public String getFormattedString(String theKey, Object[] theArgs) {
        String str = "";
        try {
            str = getString(theKey);
        } catch (Exception ex) {
            Trace.logExc(ex.getMessage());
            return "";
        }

        if ((theArgs != null) && (theArgs.length > 0)) {
            String res = "";
            try {
                res = MessageFormat.format(str, theArgs);
            } catch (IllegalArgumentException iaexc) {
                Trace.logExc("Invalid argument or pattern");
            }
            return res;
        }

        return str;
    }

    public String getFormattedString(String theKey, String stringArg) {
        Object arg[] = new Object[1];

        arg[0] = stringArg;

        return getFormattedString(theKey, arg);
    }

    @Override
    public Enumeration getKeys() {
        Enumeration e = null;

        // Lists only the properties bundle's keys, not the keys held in the static maps, and
        // returns null when no bundle was loaded.
        if (resBundle != null) {
            try {
                e = resBundle.getKeys();
            } catch (MissingResourceException mrse) {
                Trace.logDetail("Missing keys resource");
            }
        }

        return e;
    }

    @Override
    public Locale getLocale() {
        // Returns the shared locale, which can still be null if no bundle has been created and
        // setLocale was never called.
        return local;
    }

    public static Locale getLocaleStatic() {
        // Defaults the shared locale lazily, as getBundle does, so static helpers can be called
        // before any bundle exists.
        if (local == null) {
            local = Locale.getDefault();
        }

        return local;
    }

}
