/*
 * Generates Java sources for the classes held by an XmlClassLoader. createSrcFiles walks the
 * loader's MaquetteClass enumeration and asks each qualifying class to write its own source under
 * targetDirpath. It then copies the DTD into the root class's package directory and writes a
 * static factory class for each package. When generateAllPackages is false, only classes in the
 * root class's package are generated and one factory is written for that package; when it is true,
 * every package met gets its own factory. Each factory returns the DTD public id and DTD name, and
 * has one create method per generated class of its package.
 */
package fr.ralbetor.xml.dtd2java;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.Trace;
import fr.ralbetor.java.io.DFile;
import fr.ralbetor.java.util.DresourceBundle;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Vector;

public class JavaSrcWriter {
    /**
     * Localized messages for the trace and for error texts, looked up by key such as
     * "successfulDtdCopy" or "erreurSurEcriture".
     */
    static DresourceBundle res = DresourceBundle.getBundle(JavaSrcWriter.class);

    /**
     * Root under which package directories are built with makePathFromjavaName, so package a.b
     * lands in a subdirectory path of it.
     */
    private String  targetDirpath   = "c:/tmp";
    /**
     * Only the one-argument constructor sets this, and this class has no setter; copyDtd,
     * createSrcFiles and the factory writers all read from it.
     */
    XmlClassLoader  classLoader     = null;

    public JavaSrcWriter () {
    }
    public JavaSrcWriter (XmlClassLoader x) {
        classLoader = x;
    }
    
    public void setTargetDirpath( String s)
    {
        targetDirpath = s;
    }    
    public String getTargetDirpath()
    {
        return( targetDirpath);
    }
    
    
    /**
     * Chooses between one factory for the root class's package and one factory per distinct
     * package; read by createSrcFiles.
     */
    private boolean generateAllPackages = false;
    public void setGenerateAllPackages( boolean gen)
    {
        generateAllPackages = gen;
    }    
    public boolean isGenerateAllPackages()
    {
        return( generateAllPackages);
    }

 /**
  * Copies the DTD named by the loader's DtdRef into the root class's package directory, keeping
  * its file name, replacing any earlier copy and leaving the new one read-only; any failure is
  * rethrown as AppliException naming the source and target directory.
  */
 private void copyDtd () throws Exception {
        String newDtdDir = MaquetteClass.makePathFromjavaName(targetDirpath,
                                            classLoader.getRootClass().getPackageName());
        String fileTocopy = classLoader.getDtdRef();
        // A leading "file:" is removed, and the slashes before a drive letter with it, so a DtdRef
        // of "file:/c:/dtd/a.dtd" becomes "c:/dtd/a.dtd" and "file:/dtd/a.dtd" stays the absolute
        // "/dtd/a.dtd"; other URL forms are passed on unchanged.
        fileTocopy = fileTocopy.replaceFirst("^file:(/+(?=[A-Za-z]:))?", "");
        try {
            DFile origDtdfile = new DFile(fileTocopy);
            DFile destDtdfile = new DFile(newDtdDir, DFile.getName(fileTocopy));
            // A zero result means the source and the destination are treated as the same file, so
            // nothing is deleted or copied and only a message is logged.
            if (origDtdfile.compareTo(destDtdfile) != 0) {
                // supprimer la copie existante puis refaire la copie
                destDtdfile.delete();
                origDtdfile.copyTo(destDtdfile);
                destDtdfile.setReadOnly();
                 Trace.logDetail(res.getFormattedString ("successfulDtdCopy", new Object[]{origDtdfile.getAbsolutePath(),destDtdfile.getAbsolutePath()}));
            } else {
                Trace.logDetail(res.getFormattedString ("impossibleDtdCopy", new Object[]{origDtdfile.getAbsolutePath(),destDtdfile.getAbsolutePath()}));
            }            
        } catch (Exception exc) {
            throw new AppliException(exc, res.getFormattedString ("errorDtdCopy", new Object[]{fileTocopy,newDtdDir}) );
        }
    }

    /**
     * Order matters: class sources first, then the DTD copy, then the factories; an exception from
     * any step stops the later ones.
     */
    public void createSrcFiles () throws Exception
    {
        String rootPackage = null;
        // rootPackage stays null in all-packages mode; it is never read then, because the test
        // below short-circuits and the factory step takes the other branch.
        if(! generateAllPackages )
            rootPackage = classLoader.getRootClass().getPackageName();

        // Boucler sur les classes du loader et demander la création des sources
        // de chaque classe
        Enumeration e = classLoader.getMaquetteClass();
        while (e.hasMoreElements()) {
            MaquetteClass classCour = (MaquetteClass )e.nextElement();
           if( generateAllPackages || rootPackage.equals(classCour.getPackageName()) ) {
               // External types and simple elements are logged but get no source of their own;
               // only the remaining classes are asked to write one.
               if (classCour.isExternalType()) {
                    Trace.logDetail( res.getString("classeVidePourTypeExtNonGene") + classCour.getTagName() + ">");
                }
                else if( ! classCour.isSimpleElement() ) {
                    Trace.logDetail( res.getString("creationClasse") + classCour.getTagName() + "> -> ");
                    classCour.toJavaSrc( targetDirpath);
                    Trace.logDetail( res.getString("ok"));
                } else {
                    Trace.logDetail( res.getString("classeTransformee") + classCour.getTagName() + ">");
                }           
            }
        }
        copyDtd();
        if(! generateAllPackages )
            toJavaSrcFactory( targetDirpath, rootPackage);
        else
            toJavaSrcFactories( targetDirpath);
        Trace.logDetail(res.getString("generationTerminee"));
    }

     // Dump de la Dtd sous forme d'un source java pour les objets factory
    private void toJavaSrcFactories( String dirpath)
		throws AppliError, IOException
	{
        // Distinct package names are collected in first-seen order, with the same skips as
        // createSrcFiles, so each package gets exactly one factory; a class with no package stops
        // generation with an AppliError naming its tag.
        Vector packagesList = new Vector();
        Enumeration e = classLoader.getMaquetteClass();
        while (e.hasMoreElements()) {
            MaquetteClass classCour = (MaquetteClass )e.nextElement();
            if( classCour.isExternalType() )
                continue;
            if( classCour.isSimpleElement() )
               continue;
            String packageName = classCour.getPackageName();
            if( packageName == null)
                throw new AppliError( "<" + classCour.getTagName() + res.getString("AttributDtd2javaPackageNondef"));
            if( packagesList.contains(packageName))
                continue;
            packagesList.add( packageName);
        }
        e = packagesList.elements();
        while (e.hasMoreElements()) {
            String packageName = ( String)e.nextElement();
            toJavaSrcFactory( dirpath, packageName);
        }
    }

     // Dump de la Dtd sous forme d'un source java pour l'objet factory
    private void toJavaSrcFactory( String dirpath, String packageName)
		throws AppliError, IOException
	{
        // Writes <package>/<factory name>.java, creating the package directories when absent and
        // failing with an AppliError if they can neither be found nor created.
        String packagePath = MaquetteClass.makePathFromjavaName( dirpath, packageName);
        java.io.File packageFile = new java.io.File( packagePath);
        if (! packageFile.isDirectory() && ! packageFile.mkdirs()) {
            throw new AppliError( res.getString("impossibleCreerOuAcceder") + packageFile.getAbsolutePath());
        }
        String factoryClassName = MaquetteClass.getPackageFactoryClassName( packageName);
        File fullpath = new File( packagePath, factoryClassName + ".java");
        // The previously generated file is removed first, so the new content is written to a fresh
        // file.
        fullpath.delete();
        PrintWriter writer = new TunablePrintWriter( new BufferedWriter( new FileWriter( fullpath)));
        try {
            writer.println( "/*");
            writer.println( "\tgénéré automatiquement par dtd2Java, NE PAS MODIFIER");
            writer.println( "*\tEXEMPLE (contact@exemple.example) France");
            writer.println( "*");
            writer.println( "*\tDTD public ID : " + classLoader.getDtdPublicId());
            writer.println( "*\tDTD source    : " + classLoader.getDtdRef());
			writer.println( "*\trôle          : object factory pour " + packageName);
            writer.println( "*/");
            // An empty package name gives a factory in the default package, with no package
            // clause.
            if( packageName != null && packageName.length() > 0 ) {
                writer.println( "package " + packageName + ";");
                writer.println();
                writer.println();
            }

                writer.print( "public");
            writer.print( " class " + factoryClassName + " ");
            writer.println( "{");

            // The generated class gets a private constructor because all its members are static.
            writer.println( "\t//NB le constructeur est 'private' volontairement car toutes les méthodes sont statiques");
            writer.println( "\tprivate " + factoryClassName + "() {");
            writer.println( "\t}");
		 	writer.println();

            toJavaSrcMethodGetID( writer, classLoader.getDtdPublicId(), true);

            // Builds the value for getDtdName: a file URL is reduced by DFile.getName, any other
            // URL keeps its whole path, and a string that is not a URL goes through DFile.getName
            // as well.
            String s = classLoader.getDtdRef();
            try {
                URL url = new URL( s );
                s = url.getPath();
                if( "file".equalsIgnoreCase( url.getProtocol()) )
                    s = DFile.getName( s);
            } catch( MalformedURLException mure) {
                s = DFile.getName( s);
            }
            toJavaSrcMethodGetID( writer, s, false);

            // One create method per class of this package, filtered exactly as the classes whose
            // sources were generated.
            Enumeration e = classLoader.getMaquetteClass();
            while (e.hasMoreElements()) {
                MaquetteClass classCour = (MaquetteClass )e.nextElement();
                if( classCour.isExternalType() )
                    continue;
                if( classCour.isSimpleElement() )
                    continue;
                if( ! packageName.equals(classCour.getPackageName()) )
                    continue;
                classCour.toJavaSrcMethodCreate( writer);
            }
	        writer.println( "}");
            writer.close();
            // The finished file is made read-only, like the DTD copy.
            fullpath.setReadOnly();
            if (writer.checkError()) {
                throw new AppliError( res.getString("erreurSurEcriture") + fullpath);
            }
        } catch( AppliError ae) {
            fullpath.delete();
            ae.processException();
        } catch( Exception e) {
            fullpath.delete();
            new AppliError( e).processException();
        }
    }

    /**
     * Emits a static String getter named getDtdPublicId when ispublic is true and getDtdName
     * otherwise; id is placed between quotes as it is, with no escaping.
     */
    private void toJavaSrcMethodGetID( PrintWriter writer, String id, boolean ispublic)
    {
		writer.print("\t");
		writer.print( "public static String ");
		String s = "getDtdPublicId";
		if( ! ispublic )
			s = "getDtdName";
		writer.print(s);
		writer.print( "( )");
		writer.println(" {");
		writer.println( "\t\treturn \"" + id + "\";");
		writer.println( "\t}");
    }
}
