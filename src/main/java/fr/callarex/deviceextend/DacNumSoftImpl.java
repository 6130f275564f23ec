package fr.callarex.deviceextend;

public class DacNumSoftImpl {
}
