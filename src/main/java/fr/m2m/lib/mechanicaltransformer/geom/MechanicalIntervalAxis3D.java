/*
 * Specializes the mechanical 3D interval for the axis-interval interface, keeping the parent's
 * bounds, status and axis copying, while clone and setEqualTo return this class.
 */
package fr.m2m.lib.mechanicaltransformer.geom;

import fr.m2m.lib.mechanicaltransformer.geom.declare.IMechanicalIntervalAxis3D;

/**
 * un rectangle 3D Mechanique
 * 
 */
public class MechanicalIntervalAxis3D extends MechanicalInterval3D implements IMechanicalIntervalAxis3D {

    public MechanicalIntervalAxis3D() {
        super();
    }

    public MechanicalIntervalAxis3D(boolean initialized, boolean enable) {
        super(initialized, enable);
    }

    /**
     * clone, recopie la configuration des ranges
     * 
     */
    @Override
    public IMechanicalIntervalAxis3D clone() {

        return new MechanicalIntervalAxis3D().setEqualTo(this);
    }

    /**
     * @param range3DRef
     */
    @Override
    public MechanicalIntervalAxis3D setEqualTo(IMechanicalIntervalAxis3D range3DRef) {
        // The cast holds because each parent setEqualTo overload returns this, which is always an
        // instance of this subclass.
        return (MechanicalIntervalAxis3D) super.setEqualTo(range3DRef);
    }

}
