package fr.callarex.deviceextend;

public class DacNumTFM {
}
