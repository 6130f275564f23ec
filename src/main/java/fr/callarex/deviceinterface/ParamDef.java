package fr.callarex.deviceinterface;

public class ParamDef {
}
