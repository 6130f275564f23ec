package fr.callarex.deviceextend;

public class AlarmDataDesc extends fr.m2m.m2kapi.acqaccessorextend.DataDesc {
}
