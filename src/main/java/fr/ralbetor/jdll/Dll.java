package fr.ralbetor.jdll;

import fr.ralbetor.java.io.DFile;
import fr.ralbetor.java.util.DresourceBundle;

import java.io.File;

/**
 * <p>Dll gives access to a native library (dll) from java.</p>
 * <p>The library is named directly with setDllName(String), or through a java system property
 * with setDllPropertyName(String).<br>
 * In the property value, the dlls are separated by the path separator caracter:
 * the first one is the main dll, the others are dependencies, loaded before the main dll.</p>
 * <PRE>
            Dll dll1 = new Dll();
            dll1.setDllName("mydll1.dll");
            ...
            Dll dll2 = new Dll();
            dll2.setDllPropertyName("java_dll");
 * </PRE>
 * <p>The system library suffix is added if missing.<br>
 * The dll is loaded by load() or by the first call to getDllHandle().</p>
 * <p>By default, the C calling convention is used, otherwise it can be specified
 * with setCallingConvention(int).</p>
 */
public class Dll extends CPtr {
    static DresourceBundle res = DresourceBundle.getBundle(Dll.class);

    /**
     * tag value for calling in C language
     */
    public final static int CALLING_CONV_C = 1;
    /**
     * tag value for calling in fortran language
     */
    public final static int CALLING_CONV_FORTRAN = 2;
    /**
     * tag value for calling in std language (used in win32 specialy)
     */
    public final static int CALLING_CONV_STDCALL = 3;
    private int callingConvention = CALLING_CONV_C;
    private String dllName;
    private String dllPropertyName;
    private Dll[] dependencies;

    /**
     * set the name of the dll.
     * the system suffix is added on load if missing.
     *
     * @param name
     */
    public void setDllName(String name) {
        // if Dll allready loaded, release the memorry first and create another dll handle
        if (peer != 0)
            release();
        // Clearing dllPropertyName makes the plain name win on the next load(); the two ways of
        // naming the dll exclude each other.
        dllName = name;
        dllPropertyName = null;
    }

    public String getDllName() {
        return dllName;
    }

    /**
     * set the dll property name, to be get the list of dlls from the java system properties.
     * if no value found just try to load the dll by supposing only one exists (with the same name)
     *
     * @param p
     */
    public void setDllPropertyName(String p) {
        // if Dll allready loaded, release the memorry first and create another handle dll
        if (peer != 0)
            release();
        // dllName is cleared here and is filled again by load() from the property value or from
        // the mapped property name.
        dllPropertyName = p;
        dllName = null;
    }

    public String getDllPropertyName() {
        return dllPropertyName;
    }


    /**
     * sets the calling convention for the dll, it's one of CALLING_CONV_C, CALLING_CONV_FORTRAN
     * or CALLING_CONV_STDCALL.
     * By default, the dll is supposed using C calling convention.
     * This method mustn't be called after the call load(), nor any dll are loaded
     *
     * @param conv
     */
    public void setCallingConvention(int conv) {
        // Any value other than the three constants is rejected, so callingConvention always holds
        // one of them and load() never passes an unknown tag to loadDll.
        switch (conv) {
            case CALLING_CONV_C:
            case CALLING_CONV_FORTRAN:
            case CALLING_CONV_STDCALL:
                callingConvention = conv;
                break;
            default:
                throw new IllegalArgumentException(res.getString("unrecognizedCallConven") + conv);
        }
    }

    /**
     * gets the calling convention used for this dll.
     *
     * @return one of Dll.CALLING_CONV_C, Dll.CALLING_CONV_FORTRAN,
     * Dll.CALLING_CONV_STDCALL
     */
    public int getCallingConvention() {
        return callingConvention;
    }

    /**
     * loads the dll and its dependencies, if not already loaded.
     */
    public void load() {
        // A second call is a no-op while peer is set; release() must run before the dll can be
        // loaded again under a new name.
        if (peer != 0) return;

        // if dll is determined by property name
        if (dllPropertyName != null) {
            String dlls = System.getProperty(dllPropertyName);
            // if dll property isn't set, search a dll with the same name
            if (dlls == null) {
                // With no property value, the property name itself becomes the library name, so
                // setDllPropertyName("foo") on Linux loads "libfoo.so".
                dllName = System.mapLibraryName(dllPropertyName);
            } else {
                // if only one dll, use it
                if (dlls.indexOf(File.pathSeparatorChar) < 0) {
                    dllName = dlls;
                } else {
                    // several dlls, the first one is the main library
                    // the others are dependencies must be loaded before the main dll
                    int nbdep = 0;
                    int index = 0;
                    // search dependencies number
                    while (index >= 0) {
                        index = dlls.indexOf(File.pathSeparatorChar, index);
                        if (index >= 0) {
                            if (index < dlls.length() - 1) {
                                nbdep++;
                            }
                            index++;
                        }
                    }
                    // create dependencies
                    dependencies = new Dll[nbdep];
                    index = dlls.indexOf(File.pathSeparatorChar);
                    // The text before the first separator is the main dll; each later segment
                    // becomes one dependency Dll with its own default calling convention.
                    dllName = dlls.substring(0, index);
                    for (int i = 0; i < nbdep; i++) {
                        int deb = index + 1;
                        dependencies[i] = new Dll();
                        index = dlls.indexOf(File.pathSeparatorChar, deb);
                        // A result of 0 is impossible because deb is at least 1, so index > 0 just
                        // means another separator was found after deb.
                        if (index > 0) {
                            dependencies[i].setDllName(dlls.substring(deb, index));
                        } else {
                            dependencies[i].setDllName(dlls.substring(deb));
                        }
                    }
                    // load dependencies
                    for (int i = nbdep - 1; i >= 0; i--) {
                        dependencies[i].load();
                    }
                }
            }
        }

        int indexOfDisque;
        String effectiveName = dllName;
        // on ne garde le nom qu'à partir de la lettre du disque
        indexOfDisque = effectiveName.lastIndexOf(":");
        if (indexOfDisque != -1)
            effectiveName = effectiveName.substring(indexOfDisque - 1, effectiveName.length());
        // on remplace les séparateurs de chemin Unix si nécessaire
        if (File.separatorChar != '/') {
            if (effectiveName.indexOf('/') >= 0)
                effectiveName = effectiveName.replace('/', File.separatorChar);
        }
        // on teste si l'extension est présente sinon on ajoute
        String stdExt = System.mapLibraryName("");
        if (stdExt.lastIndexOf('.') >= 0)
            stdExt = stdExt.substring(stdExt.lastIndexOf('.'));
        boolean hasExt = false;
        // on utilise une recherche dans chaine majuscule en cas de systéme non case sensitive
        // pour tester l'extension
        if (!DFile.isCaseSignificant()) {
            String effectiveNameUp = effectiveName.toUpperCase();
            String stdExtUp = stdExt.toUpperCase();
            hasExt = effectiveNameUp.endsWith(stdExtUp);
        } else
            hasExt = effectiveName.endsWith(stdExt);

        // Mapping only when the suffix is missing keeps "x.dll" from becoming "x.dll.dll".
        if (!hasExt)
            effectiveName = System.mapLibraryName(effectiveName);
        // expansion du nom selon le systéme
        effectiveName = fr.ralbetor.java.lang.SystemUtil.getLibraryNameWithOSExpansion(effectiveName);
        // A result of 0 leaves the dll marked as not loaded, so the next getDllHandle() tries
        // again.
        peer = loadDll(effectiveName, callingConvention);
    }

    /**
     * returns if dll is loaded
     *
     * @return boolean
     */
    public boolean isLoaded() {
        return peer != 0;
    }

    /**
     * release the dll, is Dll object is no longer used
     */
    public void release() {
        // The main dll is unloaded before its dependencies, the reverse of the load order.
        if (peer != 0) {
            unloadDll(peer);
            peer = 0;
        }
        if (dependencies != null) {
            for (int i = 0; i < dependencies.length; i++) {
                dependencies[i].release();
            }
            // Dropping the array lets the next load() rebuild the dependencies from the current
            // property value.
            dependencies = null;
        }
    }

    /**
     * get the handle of the dll, loading it if needed
     */
    public long getDllHandle() {
        // Loading on first use means the handle is 0 only if loadDll returned 0.
        if (peer == 0) load();
        return peer;
    }

    private native long loadDll(String DllName, int callingConvention);

    private native void unloadDll(long dllID);

}
