package fr.m2m.meca.robot;

import java.beans.PropertyVetoException;

/**
 * Listeners of a Axis of a robot.<br>
 * <br>
 *
 */
public interface AxisListener {
        /**
          * Return source.coder property
          * @param source the source that called this method 
          *
          * @param property_Old Old Coder property
          * @param property_New New Coder property
          */
        void coderPropChg( Object source, Object property_Old, Object property_New );
        /**
          * Return source.coder property
          * @param property_Old Old Coder property
          * @param property_New New Coder property
          * @param source the source that called this method 
          * @exception PropertyVetoException Exception throwed when the changes is vetoed.
          */
        void coderVetoChg( Object source, Object property_Old, Object property_New ) throws PropertyVetoException ;
        /**
          * Return source.end property
          * @param source the source that called this method 
          *
          * @param property_Old Old End property
          * @param property_New New End property
          */
        void endPropChg( Object source, Object property_Old, Object property_New );
        /**
          * Return source.end property
          * @param property_Old Old End property
          * @param property_New New End property
          * @param source the source that called this method 
          * @exception PropertyVetoException Exception throwed when the changes is vetoed.
          */
        void endVetoChg( Object source, Object property_Old, Object property_New ) throws PropertyVetoException ;
        /**
          * Return source.unit property
          * @param source the source that called this method 
          *
          * @param property_Old Old Unit property
          * @param property_New New Unit property
          */
        void unitPropChg( Object source, Object property_Old, Object property_New );
        /**
          * Return source.unit property
          * @param property_Old Old Unit property
          * @param property_New New Unit property
          * @param source the source that called this method 
          * @exception PropertyVetoException Exception throwed when the changes is vetoed.
          */
        void unitVetoChg( Object source, Object property_Old, Object property_New ) throws PropertyVetoException ;
        /**
          * Return source.id property
          * @param source the source that called this method 
          *
          * @param property_Old Old Id property
          * @param property_New New Id property
          */
        void idPropChg( Object source, Object property_Old, Object property_New );
        /**
          * Return source.id property
          * @param property_Old Old Id property
          * @param property_New New Id property
          * @param source the source that called this method 
          * @exception PropertyVetoException Exception throwed when the changes is vetoed.
          */
        void idVetoChg( Object source, Object property_Old, Object property_New ) throws PropertyVetoException ;
        /**
          * Return source.movement property
          * @param source the source that called this method 
          *
          * @param property_Old Old Movement property
          * @param property_New New Movement property
          */
        void movementPropChg( Object source, Object property_Old, Object property_New );
        /**
          * Return source.movement property
          * @param property_Old Old Movement property
          * @param property_New New Movement property
          * @param source the source that called this method 
          * @exception PropertyVetoException Exception throwed when the changes is vetoed.
          */
        void movementVetoChg( Object source, Object property_Old, Object property_New ) throws PropertyVetoException ;
        /**
          * Return source.description property
          * @param source the source that called this method 
          *
          * @param property_Old Old Description property
          * @param property_New New Description property
          */
        void descriptionPropChg( Object source, Object property_Old, Object property_New );
        /**
          * Return source.description property
          * @param property_Old Old Description property
          * @param property_New New Description property
          * @param source the source that called this method 
          * @exception PropertyVetoException Exception throwed when the changes is vetoed.
          */
        void descriptionVetoChg( Object source, Object property_Old, Object property_New ) throws PropertyVetoException ;
        /**
          * Return source.begin property
          * @param source the source that called this method 
          *
          * @param property_Old Old Begin property
          * @param property_New New Begin property
          */
        void beginPropChg( Object source, Object property_Old, Object property_New );
        /**
          * Return source.begin property
          * @param property_Old Old Begin property
          * @param property_New New Begin property
          * @param source the source that called this method 
          * @exception PropertyVetoException Exception throwed when the changes is vetoed.
          */
        void beginVetoChg( Object source, Object property_Old, Object property_New ) throws PropertyVetoException ;
        /**
          * Return source.name property
          * @param source the source that called this method 
          *
          * @param property_Old Old Name property
          * @param property_New New Name property
          */
        void namePropChg( Object source, Object property_Old, Object property_New );
        /**
          * Return source.name property
          * @param property_Old Old Name property
          * @param property_New New Name property
          * @param source the source that called this method 
          * @exception PropertyVetoException Exception throwed when the changes is vetoed.
          */
        void nameVetoChg( Object source, Object property_Old, Object property_New ) throws PropertyVetoException ;
}
