/*
 * Empty, deprecated class with no members.
 */
package fr.m2m.lib.m2kapi.acqaccessorfile.test;

@Deprecated
public class TestTreeDataAccessM2kFile_M2k {}
