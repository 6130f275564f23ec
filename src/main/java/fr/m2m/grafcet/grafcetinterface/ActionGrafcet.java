/*
 * Contract for a grafcet action that takes an Object array of parameters and is executed through
 * run.
 */
package fr.m2m.grafcet.grafcetinterface;

public interface ActionGrafcet{
    public void setParam(Object[] pObjs);
    public void run();
}
