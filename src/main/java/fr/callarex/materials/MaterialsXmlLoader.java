/*
 * Loads material definitions from a directory built from two system properties, turning each
 * matching file into a Material keyed by the file's base name. Files are read line by line with
 * substring keyword searches rather than parsed as XML: one older set of keywords is tried first
 * and a second set on a retry. load must run before getMaterialsCopy or getDefaultMaterial, which
 * return null while no directory has been loaded. saveMaterial patches speed values in a file and
 * replaces it through ".new" and ".old" siblings.
 */
package fr.callarex.materials;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.java.io.DFile;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileFilter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class MaterialsXmlLoader {

    // /XML file is searched in << install dir >> /<< isotrope material relative
    /// path >>

    /**
     * a file filter accepting directories and files whose path ends with "xml"
     */
    private static class MaterialFileFilter implements FileFilter {

        /**
         * Directories are accepted so the recursive walk can descend into them. The suffix test
         * has no dot, so any canonical path ending in "xml" passes; an IOException from
         * getCanonicalPath is rethrown unchecked.
         */
        @Override
        public boolean accept(File pathname) {
            try {
                if (pathname.isDirectory()) {
                    return true;
                }
                if (!pathname.getCanonicalPath().endsWith("xml")) {
                    return false;
                }
                return true;
            } catch (IOException e) {
                throw new AppliRuntimeException(e);
            }
        }
    };

    /////////////////////////////////////////////////////////////////////////
    // fields
    /////////////////////////////////////////////////////////////////////////
    private static MaterialsXmlLoader loader = null;
    /** list of materials xml files */
    private ArrayList materialFilesList;
    /**
     * Maps type (file base name) to Material; null until a load finds the directory, and a later
     * file with the same base name replaces an earlier one.
     */
    private HashMap materials;
    private String materialsDirectory;

    /////////////////////////////////////////////////////////////////////////
    // init
    /////////////////////////////////////////////////////////////////////////
    private MaterialsXmlLoader() {
    }

    /**
     * Lazy singleton; synchronized so concurrent first calls share one instance.
     */
    public static synchronized MaterialsXmlLoader getInstance() {
        if (loader == null) {

            loader = new MaterialsXmlLoader();
        }
        return loader;

    }

    public void load() {

        // If a property is unset, getProperty returns null and string concatenation puts the text
        // "null" into the path.
        materialsDirectory = System.getProperty("fr.civa.install.dir");
        materialsDirectory += "/";
        materialsDirectory += System.getProperty("fr.civa.material.isotrope.relativepath");

        // A NoClassDefFoundError is swallowed, leaving whatever materials were stored before it;
        // an AppliException is rethrown unchecked.
        try {
            loadMaterials();
        } catch (NoClassDefFoundError nc) {
            // ignored
        } catch (AppliException ae) {

            throw new AppliRuntimeException(ae);
        }
    }

    private void loadMaterials() throws AppliException {

        // Reset first so that when the directory is missing the getters see null rather than an
        // older map.
        materials = null;

        try {

            Material m = null;

            File f = new File(materialsDirectory);

            if (f.exists()) {
                materials = new HashMap();
                // materialFilesList is never cleared, so a second load appends the same files
                // again; re-reading them just overwrites the same map keys.
                loadArrayListFiles(null, "xml");

                for (int i = 0; i < materialFilesList.size(); i++) {

                    // Only NumberFormatException skips a file; a quote missing around a value
                    // raises StringIndexOutOfBoundsException, which propagates out of load.
                    try {
                        m = readMaterialProperties((File)materialFilesList.get(i));
                    } catch (NumberFormatException nfe) {
                        m = null;
                    }

                    if (m != null) {

                        put(m);
                    }

                }
            }
        } catch (IOException e) {

            throw new AppliException(e);
        }
    }

    /** collects recursively the xml files under root (the materials directory when root is null) */
    private void loadArrayListFiles(File root, String extension) throws AppliException {
        if (root == null) {
            root = new File(materialsDirectory);
        }
        if (materialFilesList == null) {
            materialFilesList = new ArrayList();
        }
        // Rejects a file or missing path with IllegalArgumentException; loadMaterials checks only
        // that the path exists.
        if (!root.isDirectory()) {
            throw new IllegalArgumentException(root.getName() + " the root must be a directory ");
        }
        // search files
        File[] fileList = root.listFiles(new MaterialFileFilter());
        // listFiles returns null on an I/O error, in which case this directory adds nothing.
        if (fileList == null) {
            return;
        }
        int nbElem = fileList.length;
        for (int i = 0; i < nbElem; i++) {
            File current = fileList[i];
            if (!current.isDirectory()) {
                materialFilesList.add(current);
            }
            else {
                loadArrayListFiles(current, extension);
            }
        }
    }

    /**
     * Two passes over the file. The first uses the older keywords and succeeds once the type
     * marker, name and longitudinal speed are found, stopping early when the transverse speed is
     * also seen. Only if it fails is the file reread with the newer keywords. Each test is a plain
     * substring match, so the first line merely containing "nom" or "name" supplies the name, and
     * one line can satisfy several keywords.
     */
    private Material readMaterialProperties(File materialFile) throws IOException {

        BufferedReader bufReader = new BufferedReader(new FileReader(materialFile));

        boolean succeed = false;
        int index = -1;
        String line = null;

        boolean keyWordFoundIsotrope = false;
        String keyWordIsotrope = null;
        boolean keyWordFoundName = false;
        String keyWordName = null;
        String name = null;
        boolean keyWordFoundL = false;
        String keyWordL = null;
        double speedL = 0.0;
        boolean keyWordFoundT = false;
        String keyWordT = null;
        double speedT = Material.speedTParticularValue;

        // version ancien format xml
        keyWordIsotrope = "MateriauIsotrope";
        keyWordName = "nom";
        keyWordL = "vitesseOndeL";
        keyWordT = "vitesseOndeT";
        // recherche du mot cle
        while ((line = bufReader.readLine()) != null) {
            if (!keyWordFoundIsotrope) {
                index = line.indexOf(keyWordIsotrope);
                if (index > -1) {
                    keyWordFoundIsotrope = true;
                }
            }
            if (!keyWordFoundName) {
                index = line.indexOf(keyWordName);
                if (index > -1) {
                    keyWordFoundName = true;
                    // recuperation du nom
                    name = readName(line, index);
                }
            }
            if (!keyWordFoundL) {
                index = line.indexOf(keyWordL);
                if (index > -1) {
                    keyWordFoundL = true;
                    // recuperation de la vitesse
                    speedL = readSpeed(line, index);
                }
            }
            if (!keyWordFoundT) {
                index = line.indexOf(keyWordT);
                if (index > -1) {
                    keyWordFoundT = true;
                    // recuperation de la vitesse
                    speedT = readSpeed(line, index);
                }
            }

            if (keyWordFoundIsotrope && keyWordFoundName && keyWordFoundL) {
                succeed = true;
            }

            if (succeed && keyWordFoundT) {
                break;
            }
        }

        bufReader.close();
        bufReader = null;

        if (!succeed) {
            // reessai

            bufReader = new BufferedReader(new FileReader(materialFile));

            // The flags are reset here but speedT is not, so a transverse speed read in the first
            // pass is kept if the retry finds none.
            keyWordFoundIsotrope = false;
            keyWordFoundName = false;
            keyWordFoundL = false;
            keyWordFoundT = false;

            keyWordIsotrope = "SimpleIsotropicED";
            keyWordName = "name";
            keyWordL = "LWaveVelocity_ms";
            keyWordT = "TWaveVelocity_ms";

            // recherche du mot cle
            while ((line = bufReader.readLine()) != null) {
                if (!keyWordFoundIsotrope) {
                    index = line.indexOf(keyWordIsotrope);
                    if (index > -1) {
                        keyWordFoundIsotrope = true;
                    }
                }

                if (!keyWordFoundName) {

                    index = line.indexOf(keyWordName);
                    if (index > -1) {
                        keyWordFoundName = true;
                        // recuperation du nom
                        name = readName(line, index);
                    }
                }
                if (!keyWordFoundL) {
                    index = line.indexOf(keyWordL);
                    if (index > -1) {
                        keyWordFoundL = true;
                        // recuperation de la vitesse
                        speedL = readSpeed(line, index);
                    }
                }
                if (!keyWordFoundT) {
                    index = line.indexOf(keyWordT);
                    if (index > -1) {
                        keyWordFoundT = true;
                        // recuperation de la vitesse
                        speedT = readSpeed(line, index);
                    }

                }

                if (keyWordFoundIsotrope && keyWordFoundName && keyWordFoundL && keyWordFoundT) {
                    break;
                }

            }

            bufReader.close();
            bufReader = null;

        }

        // The transverse speed is optional: without it speedT stays at speedTParticularValue
        // unless the first pass set it.
        if (keyWordFoundIsotrope && keyWordFoundName && keyWordFoundL) {
            if ((name == null) || (name.trim().length() < 1)) {
                return null;
            }
            Material material = new Material();
            // The type is the file name without extension, which becomes the map key in put.
            material.setType(DFile.getNameWithoutExtension(materialFile.getAbsolutePath()));
            material.setName(name);
            material.setSpeedL(speedL);
            material.setSpeedT(speedT);
            material.setFileName(materialFile.getAbsolutePath());
            return material;
        }

        return null;

    }

    /**
     * Returns the text between the first two double quotes after index. For the line 'nom="Acier"
     * />' with index 0, the first quote is at 4, so firstIndex is 5; the next quote is at 10,
     * giving "Acier".
     */
    private String readName(String line, int index) {

        String valStr = line.substring(index);

        char cote = '\"';
        int firstIndex = valStr.indexOf(cote) + 1;
        int lastIndex = valStr.indexOf(cote, firstIndex);

        valStr = valStr.substring(firstIndex, lastIndex);

        return valStr;

    }

    private double readSpeed(String line, int index) {
        String valStr = line.substring(index);
        char cote = '\"';

        int firstIndex = valStr.indexOf(cote) + 1;
        int lastIndex = valStr.indexOf(cote, firstIndex);

        valStr = valStr.substring(firstIndex, lastIndex);
        // Throws NumberFormatException on a non-numeric value; loadMaterials skips that file.
        return Double.parseDouble(valStr);
    }

    /**
     * Replaces the quoted value after the keyword with Double.toString(value). For '
     * LWaveVelocity_ms="5900" ' with index 2, the quote offsets within valStr are 18 and 22, so
     * the cut points in line are 20 and 24, giving '  LWaveVelocity_ms="6000.0" '.
     */
    private String setSpeed(String line, int index, double value) {

        String valStr = line.substring(index);
        char cote = '\"';

        int firstIndex = valStr.indexOf(cote) + 1;
        int lastIndex = valStr.indexOf(cote, firstIndex);
        // \" valuespeed \"
        String newLine = line.substring(0, index + firstIndex) + Double.toString(value) + line.substring(index + lastIndex);
        return newLine;
    }

    /**
     * Returns the previous Material under the same type, or null.
     */
    private Object put(Material material) {
        return materials.put(material.getType(), material);
    }

    /**
     * HashMap.putAll copies only references, so the returned map is new but its Material objects
     * are the loader's own; editing them changes the loaded data.
     */
    public HashMap getMaterialsCopy() {

        if (materials == null) {
            return null;
        }

        HashMap copy = new HashMap();

        Object key = null;

        for (Iterator it = materials.keySet().iterator(); it.hasNext();) {
            key = it.next();
            Material material = (Material)materials.get(key);
        }

        copy.putAll(materials);

        return copy;
    }

    /**
     * Sets both properties to fixed paths and runs load on a fresh instance, outside the
     * singleton; any exception goes to AppliException.process.
     */
    public static void main(String[] args) {

        try {
            System.setProperty("fr.civa.install.dir", "C:/multi2000/Civa7.1M2M");
            System.setProperty("fr.civa.material.isotrope.relativepath", "DATA/Modeling/US_Materials/Isotrope");
            MaterialsXmlLoader manager = new MaterialsXmlLoader();
            manager.load();
            System.out.println("done");

        } catch (Exception e) {
            new AppliException(e).process();
        }
    }

    /**
     * Prefers "Steel", then "Acier", otherwise the first key in HashMap iteration order, which is
     * unspecified. An empty map makes array[0] throw ArrayIndexOutOfBoundsException.
     */
    public String getDefaultMaterial() {

        if (materials == null) {
            return null;
        }

        if (materials.containsKey("Steel")) {
            return "Steel";
        }

        if (materials.containsKey("Acier")) {
            return "Acier";
        }

        Object[] array = materials.keySet().toArray();

        return (String)array[0];

    }

    /**
     * Only the newer keywords are searched, so a file in the older format is copied unchanged.
     * Only the first line holding each keyword is updated, and only when the speed is above zero.
     */
    public void saveMaterial(Material mat) throws IOException {

        // open, edit and over write
        BufferedReader bufReader = new BufferedReader(new FileReader(mat.getFileName()));
        File currentFile = new File(mat.getFileName());

        String output = currentFile.getPath();
        // Drops the last four characters, so "Steel.xml" gives "Steel.new" here and "Steel.old"
        // below; the path is assumed to end in a four-character extension.
        output = output.substring(0, output.length() - 4) + ".new";

        String oldFileName = currentFile.getPath();
        oldFileName = oldFileName.substring(0, oldFileName.length() - 4) + ".old";

        BufferedWriter bufWriter = new BufferedWriter(new FileWriter(output));

        int index = -1;
        String line = null;

        boolean keyWordFoundL = false;
        String keyWordL = null;
        boolean keyWordFoundT = false;
        String keyWordT = null;

        keyWordL = "LWaveVelocity_ms";
        keyWordT = "TWaveVelocity_ms";
        // recherche du mot cle
        while ((line = bufReader.readLine()) != null) {

            if (!keyWordFoundL) {
                index = line.indexOf(keyWordL);
                if (index > -1) {
                    keyWordFoundL = true;
                    // mise a jour de la vitesse
                    if (mat.getSpeedL() > 0) {
                        line = setSpeed(line, index, mat.getSpeedL());
                    }
                }
            }

            if (!keyWordFoundT) {
                index = line.indexOf(keyWordT);
                if (index > -1) {
                    keyWordFoundT = true;
                    // mise a jour de la vitesse
                    if (mat.getSpeedT() > 0) {
                        line = setSpeed(line, index, mat.getSpeedT());
                    }
                }
            }

            // recopie
            bufWriter.write(line);
            // Every line is rewritten with the platform line separator, whatever the original
            // used.
            bufWriter.newLine();
        }

        bufReader.close();
        bufReader = null;
        bufWriter.close();
        bufWriter = null;

        // Order matters: remove the previous backup, move the original to .old, then move .new
        // into place; a failed rename throws IOException.
        File oldFile = new File(oldFileName);

        if (oldFile.exists()) {
            oldFile.delete();
        }

        if (!currentFile.renameTo(oldFile)) {
            throw new IOException("cannot rename " + currentFile.getPath() + " to " + oldFile.getPath());
        }

        // le fichier mis a jour remplace l'original
        File newFile = new File(output);
        // If this rename fails, the original content sits in the ".old" file and the updated
        // content in the ".new" file.
        if (!newFile.renameTo(currentFile)) {
            throw new IOException("cannot rename " + newFile.getPath() + " to " + currentFile.getPath());
        }

    }
}
