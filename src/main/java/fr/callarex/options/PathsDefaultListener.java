/*
 * Supplies an empty body for every method of PathsListener, so a listener can extend this class
 * and override only the path notifications it needs. Each PropChg body ignores its three
 * arguments. Each VetoChg body returns normally without throwing PropertyVetoException. An
 * instance used as is therefore raises no objection to any path value and does nothing when one is
 * reported.
 */
package fr.callarex.options;

import java.beans.PropertyVetoException;

/**
 * The class is concrete rather than abstract, so besides serving as a base class it can be
 * instantiated directly as a listener that does nothing.
 */
public class PathsDefaultListener implements PathsListener {

    /**
     * The source, old value and new value are accepted and discarded; an override receives the
     * same three arguments and can use any of them.
     */
    public void civaRemoteHostPropChg(Object source, Object oldValue, Object newValue) {
    }

    /**
     * Returning without throwing means this default raises no objection. An override that wants to
     * refuse the new value throws PropertyVetoException instead. A subclass that overrides only
     * the matching PropChg method still lets every value through here.
     */
    public void civaRemoteHostVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException {
    }

    public void civaRemoteAccessPropChg(Object source, Object oldValue, Object newValue) {
    }

    public void civaRemoteAccessVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException {
    }

    public void customTablePathPropChg(Object source, Object oldValue, Object newValue) {
    }

    public void customTablePathVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException {
    }

    public void civaAnalysePathPropChg(Object source, Object oldValue, Object newValue) {
    }

    public void civaAnalysePathVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException {
    }

    public void openPathSpecificPropChg(Object source, Object oldValue, Object newValue) {
    }

    public void openPathSpecificVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException {
    }

    public void customTablePathUserPropChg(Object source, Object oldValue, Object newValue) {
    }

    public void customTablePathUserVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException {
    }

    public void workingDiskPropChg(Object source, Object oldValue, Object newValue) {
    }

    public void workingDiskVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException {
    }

    /**
     * Old and new values arrive as plain Object, so an override must cast them to the type the
     * notifying code actually passes; nothing in this class fixes that type or rules out null.
     */
    public void civaRemotePassWordPropChg(Object source, Object oldValue, Object newValue) {
    }

    public void civaRemotePassWordVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException {
    }

    public void currentConfigNamePropChg(Object source, Object oldValue, Object newValue) {
    }

    public void currentConfigNameVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException {
    }

    public void openDialogDefaultPathPropChg(Object source, Object oldValue, Object newValue) {
    }

    public void openDialogDefaultPathVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException {
    }

    public void saveDialogDefaultPathPropChg(Object source, Object oldValue, Object newValue) {
    }

    public void saveDialogDefaultPathVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException {
    }

    public void workingRootDirPropChg(Object source, Object oldValue, Object newValue) {
    }

    public void workingRootDirVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException {
    }

    public void civaRemoteUserNamePropChg(Object source, Object oldValue, Object newValue) {
    }

    public void civaRemoteUserNameVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException {
    }

    public void savePathSpecificPropChg(Object source, Object oldValue, Object newValue) {
    }

    /**
     * Adding a property pair to PathsListener requires a matching pair of bodies here as well,
     * otherwise this class no longer compiles as an implementation of that interface.
     */
    public void savePathSpecificVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException {
    }

}
