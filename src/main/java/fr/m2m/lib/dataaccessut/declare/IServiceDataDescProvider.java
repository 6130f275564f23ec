package fr.m2m.lib.dataaccessut.declare;

/**
 * desc Interface du service Provider
 */
public abstract interface IServiceDataDescProvider {

}
