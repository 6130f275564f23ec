package fr.ralbetor.loader;

import fr.ralbetor.application.errtrace.Trace;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.Hashtable;

/**
 * Le classloader service a charger des classes precises.
 */
public class BasicClassLoader extends ClassLoader implements Serializable {

    /** Contains all so far loaded classes. */
    protected Hashtable classes = new Hashtable();

    private String codeBase;

    public void setCodeBase(String codeBase) {
        this.codeBase = codeBase.replace('\\','/');
        Trace.logDbg("codeBase == " + this.codeBase);
    }

    public String getCodeBase() {
        return codeBase;
    }

    /**
     * Loads a class with the specified name.
     * @param className class name
     * @return defined class
     * @throws ClassNotFoundException class not found
     * @see classes
     */
    public Class loadClass(String className) throws ClassNotFoundException {
        return loadClass(className, true);
    }

    /**
     * Loads a class with the specified name.
     * @param className class name
     * @param resolveIt say if it fully define the class
     * @return defined class
     * @throws ClassNotFoundException class not found
     * @see classes
     */
    public synchronized Class loadClass(String className, boolean resolveIt) throws ClassNotFoundException {
        Trace.logDbg("Load class : " + className);
        byte[] classData = null;
        // Lookup order is cache, then class path, then code base. Once a class is defined here,
        // later calls return that same Class object and never read the bytes again.
        Class result = (Class) classes.get(className);

        if (result != null) {
            Trace.logDbg(className + " returned by cach.");
            return result;
        }

        try {
            result = super.findSystemClass(className);
            Trace.logDbg(className + " returned by system class (CLASSPATH).");
            return result;
        } catch (ClassNotFoundException e) {
            Trace.logDbg(className + " : not a system class.");
        }

        try {
            // A class name such as a.b.C becomes the relative path a/b/C.class, looked up inside
            // the jar or under the directory prefix.
            classData = getBytes(null,className.replace('.','/'), "class");

        } catch (FileNotFoundException fnfe) {
            Trace.logDbg(fnfe.getMessage());
        } catch (IOException ioe) {
            Trace.logDbg(ioe.getMessage());
        } finally {
            if (classData == null)
               Trace.logDbg(className + " : no local file found for this class.");
            else
               Trace.logDbg(className + " : defined by local file, or jar local file.");

        }

        // Both a missing file and a jar entry that returns null end up here, so the caller only
        // ever sees ClassNotFoundException.
        if (classData == null) {
            throw new ClassNotFoundException();
        }

        // Only bytes found under the code base reach defineClass; a class visible on the class
        // path was already returned above, so that copy always wins over the code base.
        result = defineClass(classData, 0, classData.length);
        if (result == null) {
            throw new ClassFormatError();
        }

        if (resolveIt) {
            resolveClass(result);
        }
        classes.put(className, result);

        Trace.logDbg("Returning newly loaded class.");
        return result;
    }

    /**
     * Is true if codeBase is the from of a jarFile. <br>
     * The codeBase must be set, and it must not end by a slash <br>
     * (i.e. a directory).
     * @return true is it is a jar file.
     */
    private boolean isCodeBaseAJarFile() {
        // Any code base not ending with a slash is read as a jar path, so a directory given
        // without a trailing slash is handled as a jar. setCodeBase has already turned backslashes
        // into slashes.
        return codeBase != null && !codeBase.endsWith("/");
    }

    /**
     *
     * @param thePackage package name.
     * @param name file name (without extension).
     * @param extension file type.
     * @return the byte coding of the file to red.
     * @throws IOException an IO problem occurs.
     */
    public byte[] getBytes(String thePackage, String name, String extension) throws IOException {
        byte[] result;
        StringBuffer sb = new StringBuffer();

        if (thePackage != null) {
            sb.append(thePackage.replace('.','/'));
            sb.append("/");
        }
        if (name == null) throw new IllegalArgumentException("file name is required");
        sb.append(name);
        if (extension != null) {
            sb.append(".");
            sb.append(extension);
        }

        // Each call opens the jar again through a new JarResources; nothing is kept between calls.
        if (isCodeBaseAJarFile()) {
            JarResources jr = new JarResources(codeBase);
            result = jr.getResource(sb.toString()); // result could be null !
        } else {
            // The code base is prepended as it stands, so a directory prefix must end with a slash
            // (for example "lib/" plus "a/b/C.class"). With no code base the path is relative to
            // the working directory.
            if (codeBase != null)
                sb.insert(0, codeBase);
            FileInputStream fi = new FileInputStream(sb.toString());
            // The buffer size comes from available() and a single read() fills it; the returned
            // byte count is not checked.
            result = new byte[fi.available()];
            fi.read(result);
        }
        // On the jar branch result may be null, and it is returned as null rather than thrown.
        int bytesRed = result == null ? 0 : result.length;
        Trace.logDbg(bytesRed + " bytes red by loader " + this.toString());
        return result;
    }

       /**
     * Loads a class with the specified name.
     * @param classData class byte code
     * @return defined class
     * @throws ClassNotFoundException class not found
     * @see classes
     */
    public synchronized Class loadClass(String className, byte[] classData) throws ClassNotFoundException {
        return loadClass(className, classData, true);
    }

    /**
     * Loads a class with the specified name.
     * @param classData class byte code
     * @param resolveIt say if it fully define the class
     * @return defined class
     * @throws ClassNotFoundException class not found
     * @see classes
     */
    public synchronized Class loadClass(String className, byte[] classData, boolean resolveIt) throws ClassNotFoundException {
        Class result;
        // With a null name the cache and class path are skipped and the bytes are always defined.
        // The name taken from the defined class then becomes the cache key.
        if (className != null) {
            Trace.logDbg("Load class : " + className);

            // Check our local cache of classes
            result = (Class) classes.get(className);
            if (result != null) {
                Trace.logDbg("Returning cached result.");
                return result;
            }
            try {
                result = super.findSystemClass(className);
                Trace.logDbg("Returning system class (in CLASSPATH).");
                return result;
            } catch (ClassNotFoundException e) {
                Trace.logDbg("Not a system class.");
                if (classData == null) {
                    throw new ClassNotFoundException();
                }
            }
        }
        // A name given here with null bytes already threw above, but a null name with null bytes
        // fails on classData.length.
        result = defineClass(classData, 0, classData.length);
        if (result == null) {
            throw new ClassFormatError();
        }
        if (className == null)
            className = result.getName();

        if (resolveIt) {
            resolveClass(result);
        }

        // The cache key is the name the caller passed in, not the defined class's own name. If the
        // two differ, later lookups by the real name will miss.
        classes.put(className, result);
        Trace.logDbg("Returning newly loaded class.");
        return result;
    }

    public static void main(String[] args)  {
        try {
            Trace.setLogMaskFull();

            BasicClassLoader loader = new BasicClassLoader();
            loader.setCodeBase(System.getProperty("user.dir") + "/../lib/PashaServer_1_0_0beta.jar");
            loader.getBytes("com.packinox.pasha.computation", "Computation", "class");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
