/*
 * Static factory giving the DTD public identifier and file name for model XML, plus plain
 * constructors for Model and ModelNdContainer.
 */
package fr.m2m.model;

public class ModelFactory {

  private ModelFactory() {
  }

  public static String getDtdPublicId() {
    return "-//FR.M2M//DTD model.model_1_0//FR";
  }
  
  
  public static String getDtdName() {
    return "model_1_0.dtd";
  }
  
  
  public static ModelNdContainer createModelNdContainer() {
    return new ModelNdContainer();
  }
  
  
  public static Model createModel() {
    return new Model();
  }

}
