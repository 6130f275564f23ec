package fr.callarex.multims8;

public class MultiMs8Exception extends fr.ralbetor.application.errtrace.AppliException {
  public MultiMs8Exception(String s) { super(s); }
}
