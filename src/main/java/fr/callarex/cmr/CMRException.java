package fr.callarex.cmr;

public class CMRException extends Exception {
}
