/*
 * Declares a callback interface with two methods per named property, each taking the source object
 * and the old and new values as Object. The PropChg method of a pair is a plain notification that
 * returns nothing. The VetoChg method may throw PropertyVetoException, which under the java.beans
 * convention refuses the proposed change. Nothing here fixes the order of the two calls or the
 * value types, so an implementation must cast and check values itself.
 */
package fr.callarex.m2kihm;

import java.beans.PropertyVetoException;

/**
 * M2kIhm listener<br>
 */
public
interface M2kIhmListener {
    // M2kIhm
    void systemPropertysPropChg(Object source, Object oldValue, Object newValue);
    /**
     * Returning normally accepts the change from oldValue to newValue, and throwing
     * PropertyVetoException refuses it.
     */
    void systemPropertysVetoChg(Object source, Object oldValue, Object newValue)
        throws PropertyVetoException;
    /**
     * The PropChg form has no throws clause, so it cannot report a refusal through a checked
     * exception. It only learns of the change.
     */
    void m2kTablesPropChg(Object source, Object oldValue, Object newValue);
    void m2kTablesVetoChg(Object source, Object oldValue, Object newValue)
        throws PropertyVetoException;
    void tableModelManagerPropChg(Object source, Object oldValue, Object newValue);
    void tableModelManagerVetoChg(Object source, Object oldValue, Object newValue)
        throws PropertyVetoException;
    void configurationLogicielPropChg(Object source, Object oldValue, Object newValue);
    void configurationLogicielVetoChg(Object source, Object oldValue, Object newValue)
        throws PropertyVetoException;
    void chassisPropChg(Object source, Object oldValue, Object newValue);
    void chassisVetoChg(Object source, Object oldValue, Object newValue)
        throws PropertyVetoException;
    void m2kDataPropChg(Object source, Object oldValue, Object newValue);
    void m2kDataVetoChg(Object source, Object oldValue, Object newValue)
        throws PropertyVetoException;
    /**
     * source is passed with every call, so one implementation registered with several objects can
     * tell them apart.
     */
    void sourceManagerPropChg(Object source, Object oldValue, Object newValue);
    void sourceManagerVetoChg(Object source, Object oldValue, Object newValue)
        throws PropertyVetoException;
    void dynamicViewersPropChg(Object source, Object oldValue, Object newValue);
    void dynamicViewersVetoChg(Object source, Object oldValue, Object newValue)
        throws PropertyVetoException;
    void nomIconBluePropChg(Object source, Object oldValue, Object newValue);
    void nomIconBlueVetoChg(Object source, Object oldValue, Object newValue)
        throws PropertyVetoException;
    void dataDefaultPropChg(Object source, Object oldValue, Object newValue);
    void dataDefaultVetoChg(Object source, Object oldValue, Object newValue)
        throws PropertyVetoException;
    /**
     * The three trajectory names are distinct pairs, so a listener interested in all of them must
     * implement each pair.
     */
    void nomTrajectoire3PropChg(Object source, Object oldValue, Object newValue);
    void nomTrajectoire3VetoChg(Object source, Object oldValue, Object newValue)
        throws PropertyVetoException;
    void nomTrajectoire2PropChg(Object source, Object oldValue, Object newValue);
    void nomTrajectoire2VetoChg(Object source, Object oldValue, Object newValue)
        throws PropertyVetoException;
    void nomTrajectoire1PropChg(Object source, Object oldValue, Object newValue);
    void nomTrajectoire1VetoChg(Object source, Object oldValue, Object newValue)
        throws PropertyVetoException;
    void dirSourceManagerPropChg(Object source, Object oldValue, Object newValue);
    void dirSourceManagerVetoChg(Object source, Object oldValue, Object newValue)
        throws PropertyVetoException;
    void nomIconRedPropChg(Object source, Object oldValue, Object newValue);
    void nomIconRedVetoChg(Object source, Object oldValue, Object newValue)
        throws PropertyVetoException;
    void acquisitionTmpDefaultPropChg(Object source, Object oldValue, Object newValue);
    void acquisitionTmpDefaultVetoChg(Object source, Object oldValue, Object newValue)
        throws PropertyVetoException;
    void modelePvWordPropChg(Object source, Object oldValue, Object newValue);
    void modelePvWordVetoChg(Object source, Object oldValue, Object newValue)
        throws PropertyVetoException;
    void appliVersionPropChg(Object source, Object oldValue, Object newValue);
    void appliVersionVetoChg(Object source, Object oldValue, Object newValue)
        throws PropertyVetoException;
    void runstringNotepadPropChg(Object source, Object oldValue, Object newValue);
    void runstringNotepadVetoChg(Object source, Object oldValue, Object newValue)
        throws PropertyVetoException;
    void passWordPropChg(Object source, Object oldValue, Object newValue);
    void passWordVetoChg(Object source, Object oldValue, Object newValue)
        throws PropertyVetoException;
    void appliNamePropChg(Object source, Object oldValue, Object newValue);
    void appliNameVetoChg(Object source, Object oldValue, Object newValue)
        throws PropertyVetoException;
    void dirImgPropChg(Object source, Object oldValue, Object newValue);
    void dirImgVetoChg(Object source, Object oldValue, Object newValue)
        throws PropertyVetoException;
    void runstringWordPropChg(Object source, Object oldValue, Object newValue);
    void runstringWordVetoChg(Object source, Object oldValue, Object newValue)
        throws PropertyVetoException;
    void appliVersionInternePropChg(Object source, Object oldValue, Object newValue);
    void appliVersionInterneVetoChg(Object source, Object oldValue, Object newValue)
        throws PropertyVetoException;
    void nomIconGreenPropChg(Object source, Object oldValue, Object newValue);
    void nomIconGreenVetoChg(Object source, Object oldValue, Object newValue)
        throws PropertyVetoException;
    void blocWritingSizeKoPropChg(Object source, Object oldValue, Object newValue);
    void blocWritingSizeKoVetoChg(Object source, Object oldValue, Object newValue)
        throws PropertyVetoException;
    void dirDataInOutPropChg(Object source, Object oldValue, Object newValue);
    void dirDataInOutVetoChg(Object source, Object oldValue, Object newValue)
        throws PropertyVetoException;
    /**
     * Implementing this interface directly means writing all of its methods. M2kIhmDefaultListener
     * supplies an empty body for every one, so extending it needs only the overrides wanted.
     */
    void dirDataDefaultPropChg(Object source, Object oldValue, Object newValue);
    void dirDataDefaultVetoChg(Object source, Object oldValue, Object newValue)
        throws PropertyVetoException;

}
