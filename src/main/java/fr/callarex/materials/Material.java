/*
 * Holds one material: a type used as its key, a display name, longitudinal and transverse speeds
 * and the path of the file it came from. Three factories build it: an empty one, a copy of a
 * UsSpeed's values, or a new material with fixed default speeds. A material counts as new when its
 * type equals the bundle's "newMaterialType" label, which two factories put in place of a null
 * type.
 */
package fr.callarex.materials;

import fr.ralbetor.java.util.DresourceBundle;
import fr.m2m.multi2000.configurationdecontrole.UsSpeed;

/**
 * data holder for US Material
 */
public class Material {

    /**
     * Supplies the "newMaterialType" label; both factories and isNew read the same key, so isNew
     * depends on string equality with that looked-up text.
     */
    private static DresourceBundle	res						= DresourceBundle.getBundle(Material.class);

    /**
     * marker value for an undefined transverse speed
     */
    public static final int					    speedTParticularValue	= -1;
    private String								type;
    private String								name;
    private double								speedL;
    private double								speedT;
    private String								fileName;

    public static Material createMaterial() {
        return new Material();
    }

    /**
     * Copies type, name and both speeds from the UsSpeed but leaves fileName unset, so
     * saveMaterial has no file path for such a material.
     */
    public static Material createMaterial(UsSpeed us) {
        Material mat = new Material();
        mat.type = us.getMaterialTypeStr();
        mat.name = us.getMaterialName();
        mat.speedL = us.getSpeedL();
        mat.speedT = us.getSpeedT();

        if (mat.type == null) {
            mat.type = res.getString("newMaterialType");
        }
        return mat;
    }

    /**
     * A null type becomes the new-material label, so isNew returns true, and a null name becomes
     * an empty string; speeds always start at 5900.0 and 3230.0, whatever the caller passes.
     */
    public static Material createNewMaterial(String type, String name) {
        Material m = new Material();
        if (type == null) {
            type = res.getString("newMaterialType");
        }
        m.type = type;
        if (name == null) {
            name = "";
        }
        m.name = name;
        m.speedL = 5900.0;
        m.speedT = 3230.0;
        return m;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getSpeedL() {
        return speedL;
    }

    public void setSpeedL(double speedL) {
        this.speedL = speedL;
    }

    public double getSpeedT() {
        return speedT;
    }

    public void setSpeedT(double speedT) {
        this.speedT = speedT;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Calls equals on type, so type must be non-null; the no-argument factory leaves it null until
     * setType is called.
     */
    public boolean isNew() {
        if (type.equals(res.getString("newMaterialType"))) {
            return true;
        }
        else {
            return false;
        }
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }

}
