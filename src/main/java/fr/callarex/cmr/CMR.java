package fr.callarex.cmr;

public class CMR {
}
