/*
 * Implements every M2kIhmListener callback with an empty body. Each property notification is
 * ignored, and each veto check returns normally, which accepts the change. A listener class can
 * extend it and override only the callbacks for the properties it needs, leaving the rest inert.
 * It keeps no state and reads none of its arguments.
 */
package fr.callarex.m2kihm;

import java.beans.PropertyVetoException;

/**
 * default M2kIhm listener<br>
 */
public class M2kIhmDefaultListener implements M2kIhmListener {

    /** Creates new M2kIhmDefaultListener */
    public M2kIhmDefaultListener() {
    }

    // M2kIhm
    public void systemPropertysPropChg(Object source, Object oldValue, Object newValue) {
    }

    /**
     * This never throws, so a veto check routed here accepts every proposed value. An override
     * that throws PropertyVetoException is the way to refuse one.
     */
    public void systemPropertysVetoChg(Object source, Object oldValue, Object newValue)
    throws PropertyVetoException {
    }

    /**
     * Returns without reading source, oldValue or newValue, so null arguments or equal old and new
     * values cause nothing.
     */
    public void m2kTablesPropChg(Object source, Object oldValue, Object newValue) {
    }

    public void m2kTablesVetoChg(Object source, Object oldValue, Object newValue)
    throws PropertyVetoException {
    }

    /**
     * An override must keep the three Object parameters. Other parameter types would overload
     * instead of override, and this empty version would still be the one called.
     */
    public void tableModelManagerPropChg(Object source, Object oldValue, Object newValue) {
    }

    public void tableModelManagerVetoChg(Object source, Object oldValue, Object newValue)
    throws PropertyVetoException {
    }

    public void configurationLogicielPropChg(Object source, Object oldValue, Object newValue) {
    }

    public void configurationLogicielVetoChg(Object source, Object oldValue, Object newValue)
    throws PropertyVetoException {
    }

    public void chassisPropChg(Object source, Object oldValue, Object newValue) {
    }

    /**
     * An override may drop the throws clause, but it cannot declare any other checked exception
     * and still compile.
     */
    public void chassisVetoChg(Object source, Object oldValue, Object newValue)
    throws PropertyVetoException {
    }

    public void m2kDataPropChg(Object source, Object oldValue, Object newValue) {
    }

    public void m2kDataVetoChg(Object source, Object oldValue, Object newValue)
    throws PropertyVetoException {
    }

    public void sourceManagerPropChg(Object source, Object oldValue, Object newValue) {
    }

    public void sourceManagerVetoChg(Object source, Object oldValue, Object newValue)
    throws PropertyVetoException {
    }

    public void dynamicViewersPropChg(Object source, Object oldValue, Object newValue) {
    }

    public void dynamicViewersVetoChg(Object source, Object oldValue, Object newValue)
    throws PropertyVetoException {
    }

    public void nomIconBluePropChg(Object source, Object oldValue, Object newValue) {
    }

    public void nomIconBlueVetoChg(Object source, Object oldValue, Object newValue)
    throws PropertyVetoException {
    }

    public void dataDefaultPropChg(Object source, Object oldValue, Object newValue) {
    }

    public void dataDefaultVetoChg(Object source, Object oldValue, Object newValue)
    throws PropertyVetoException {
    }

    public void nomTrajectoire3PropChg(Object source, Object oldValue, Object newValue) {
    }

    public void nomTrajectoire3VetoChg(Object source, Object oldValue, Object newValue)
    throws PropertyVetoException {
    }

    public void nomTrajectoire2PropChg(Object source, Object oldValue, Object newValue) {
    }

    public void nomTrajectoire2VetoChg(Object source, Object oldValue, Object newValue)
    throws PropertyVetoException {
    }

    public void nomTrajectoire1PropChg(Object source, Object oldValue, Object newValue) {
    }

    /**
     * Each trajectory pair stands alone: overriding the nomTrajectoire1 methods leaves the
     * nomTrajectoire2 and nomTrajectoire3 callbacks empty.
     */
    public void nomTrajectoire1VetoChg(Object source, Object oldValue, Object newValue)
    throws PropertyVetoException {
    }

    public void dirSourceManagerPropChg(Object source, Object oldValue, Object newValue) {
    }

    public void dirSourceManagerVetoChg(Object source, Object oldValue, Object newValue)
    throws PropertyVetoException {
    }

    public void nomIconRedPropChg(Object source, Object oldValue, Object newValue) {
    }

    public void nomIconRedVetoChg(Object source, Object oldValue, Object newValue)
    throws PropertyVetoException {
    }

    public void acquisitionTmpDefaultPropChg(Object source, Object oldValue, Object newValue) {
    }

    public void acquisitionTmpDefaultVetoChg(Object source, Object oldValue, Object newValue)
    throws PropertyVetoException {
    }

    public void modelePvWordPropChg(Object source, Object oldValue, Object newValue) {
    }

    public void modelePvWordVetoChg(Object source, Object oldValue, Object newValue)
    throws PropertyVetoException {
    }

    public void appliVersionPropChg(Object source, Object oldValue, Object newValue) {
    }

    public void appliVersionVetoChg(Object source, Object oldValue, Object newValue)
    throws PropertyVetoException {
    }

    public void runstringNotepadPropChg(Object source, Object oldValue, Object newValue) {
    }

    public void runstringNotepadVetoChg(Object source, Object oldValue, Object newValue)
    throws PropertyVetoException {
    }

    /**
     * The passWord values are discarded here, so this class holds no copy of them.
     */
    public void passWordPropChg(Object source, Object oldValue, Object newValue) {
    }

    public void passWordVetoChg(Object source, Object oldValue, Object newValue)
    throws PropertyVetoException {
    }

    public void appliNamePropChg(Object source, Object oldValue, Object newValue) {
    }

    public void appliNameVetoChg(Object source, Object oldValue, Object newValue)
    throws PropertyVetoException {
    }

    public void dirImgPropChg(Object source, Object oldValue, Object newValue) {
    }

    public void dirImgVetoChg(Object source, Object oldValue, Object newValue)
    throws PropertyVetoException {
    }

    public void runstringWordPropChg(Object source, Object oldValue, Object newValue) {
    }

    public void runstringWordVetoChg(Object source, Object oldValue, Object newValue)
    throws PropertyVetoException {
    }

    /**
     * appliVersionInterne and appliVersion are separate pairs, and overriding one does not affect
     * the other.
     */
    public void appliVersionInternePropChg(Object source, Object oldValue, Object newValue) {
    }

    public void appliVersionInterneVetoChg(Object source, Object oldValue, Object newValue)
    throws PropertyVetoException {
    }

    public void nomIconGreenPropChg(Object source, Object oldValue, Object newValue) {
    }

    public void nomIconGreenVetoChg(Object source, Object oldValue, Object newValue)
    throws PropertyVetoException {
    }

    public void blocWritingSizeKoPropChg(Object source, Object oldValue, Object newValue) {
    }

    public void blocWritingSizeKoVetoChg(Object source, Object oldValue, Object newValue)
    throws PropertyVetoException {
    }

    public void dirDataInOutPropChg(Object source, Object oldValue, Object newValue) {
    }

    public void dirDataInOutVetoChg(Object source, Object oldValue, Object newValue)
    throws PropertyVetoException {
    }

    public void dirDataDefaultPropChg(Object source, Object oldValue, Object newValue) {
    }

    /**
     * Because the class is not abstract, any method added to M2kIhmListener must also get a body
     * here before this class compiles again.
     */
    public void dirDataDefaultVetoChg(Object source, Object oldValue, Object newValue)
    throws PropertyVetoException {
    }

}
