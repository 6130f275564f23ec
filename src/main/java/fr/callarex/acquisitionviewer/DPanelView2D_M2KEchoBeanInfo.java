/*
 * Extends the parent descriptor list with five more properties, reusing the parent's fourteen
 * entries rebound to DPanelView2D_M2KEcho.
 */
package fr.callarex.acquisitionviewer;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

/**
 * DPanelView2D_M2KEcho BeanInfo.
 */
public class DPanelView2D_M2KEchoBeanInfo
        extends DPanelView2D_M2KBeanInfo {

    @Override
    public PropertyDescriptor[] getPropertyDescriptors() {
        try {
            // Must precede the super call, because the parent builds its descriptors from this
            // static field; the assignment also stays in effect for later parent calls.
            beanClass = DPanelView2D_M2KEcho.class;
            PropertyDescriptor[] descriptors = super.getPropertyDescriptors();
            int i = descriptors.length;
            // Five extra slots, one per property appended below; with fourteen inherited entries
            // the result holds nineteen.
            PropertyDescriptor[] thisDescriptors = new PropertyDescriptor[i + 5];
            System.arraycopy(descriptors, 0, thisDescriptors, 0, i);
            thisDescriptors[i++] = new PropertyDescriptor("dataFormatedUV", beanClass, "getDataFormatedUV", "setDataFormatedUV");
            thisDescriptors[i++] = new PropertyDescriptor("covering", beanClass, "getCovering", "setCovering");
            thisDescriptors[i++] = new PropertyDescriptor("curveId", beanClass, "getCurveId", "setCurveId");
            thisDescriptors[i++] = new PropertyDescriptor("cornerAtCreation", beanClass, "getCornerAtCreation", "setCornerAtCreation");
            thisDescriptors[i++] = new PropertyDescriptor("superposeDA", beanClass, "getSuperposeDA", "setSuperposeDA");
            return thisDescriptors;
        } catch (IntrospectionException ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
