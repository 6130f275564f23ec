/*
 * Describes DPanelView2D_M2K to JavaBeans introspection by listing fourteen read/write properties,
 * each tied to an explicitly named getter and setter, and by answering icon requests. The
 * descriptors are built against the static beanClass field. A subclass that reassigns that field
 * before calling getPropertyDescriptors gets the same property list bound to its own class. If any
 * named accessor cannot be found, the whole array is abandoned and null is returned. Icons come
 * from optional filename fields, which are passed to loadImage only when non-null.
 */
package fr.callarex.acquisitionviewer;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.util.ArrayList;

public class DPanelView2D_M2KBeanInfo
        extends SimpleBeanInfo {

    /**
     * Static and protected so subclasses can rebind it; every instance sees whichever class was
     * last assigned.
     */
    protected static Class beanClass = DPanelView2D_M2K.class;

    @Override
    public PropertyDescriptor[] getPropertyDescriptors() {
        // PropertyDescriptor throws IntrospectionException when the named getter or setter is
        // missing or mismatched on beanClass, so one bad entry fails the whole list.
        try {
            ArrayList list = new ArrayList();
            list.add(new PropertyDescriptor("panelView2D", beanClass, "getPanelView2D", "setPanelView2D"));
            list.add(new PropertyDescriptor("titleDataItemName", beanClass, "getTitleDataItemName", "setTitleDataItemName"));
            list.add(new PropertyDescriptor("labelDataItemName", beanClass, "getLabelDataItemName", "setLabelDataItemName"));
            list.add(new PropertyDescriptor("titleLastName", beanClass, "getTitleLastName", "setTitleLastName"));
            list.add(new PropertyDescriptor("visitable", beanClass, "getVisitable", "setVisitable"));
            list.add(new PropertyDescriptor("iconVisible", beanClass, "getIconVisible", "setIconVisible"));
            list.add(new PropertyDescriptor("juxtaposition", beanClass, "getJuxtaposition", "setJuxtaposition"));
            list.add(new PropertyDescriptor("borderThickness", beanClass, "getBorderThickness", "setBorderThickness"));
            list.add(new PropertyDescriptor("panTitreVisible", beanClass, "getPanTitreVisible", "setPanTitreVisible"));
            list.add(new PropertyDescriptor("margins", beanClass, "getMargins", "setMargins"));
            list.add(new PropertyDescriptor("dataLossViewerVisible", beanClass, "getDataLossViewerVisible", "setDataLossViewerVisible"));
            list.add(new PropertyDescriptor("progressDataItemName", beanClass, "getProgressDataItemName", "setProgressDataItemName"));
            list.add(new PropertyDescriptor("attenuationViewerVisible", beanClass, "getAttenuationViewerVisible", "setAttenuationViewerVisible"));
            list.add(new PropertyDescriptor("amplificationValue", beanClass, "getAmplificationValue", "setAmplificationValue"));
            // Sizing the array to the list lets toArray fill it in place rather than allocate a
            // new one; the order of the adds is the order returned.
            PropertyDescriptor[] pds = new PropertyDescriptor[list.size()];
            pds = (PropertyDescriptor[]) list.toArray(pds);
            return pds;
        } catch (IntrospectionException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private final String iconColor16x16Filename = null;
    private final String iconColor32x32Filename = null;
    private final String iconMono16x16Filename = null;
    private final String iconMono32x32Filename = null;

    @Override
    public Image getIcon(int iconKind) {
        // With every filename field null as declared, each recognised kind returns null, as do
        // unknown kinds.
        switch (iconKind) {
            case BeanInfo.ICON_COLOR_16x16:
                return ((iconColor16x16Filename != null) ? loadImage(iconColor16x16Filename) : null);
            case BeanInfo.ICON_COLOR_32x32:
                return ((iconColor32x32Filename != null) ? loadImage(iconColor32x32Filename) : null);
            case BeanInfo.ICON_MONO_16x16:
                return ((iconMono16x16Filename != null) ? loadImage(iconMono16x16Filename) : null);
            case BeanInfo.ICON_MONO_32x32:
                return ((iconMono32x32Filename != null) ? loadImage(iconMono32x32Filename) : null);
            default:
                return null;
        }
    }
}
