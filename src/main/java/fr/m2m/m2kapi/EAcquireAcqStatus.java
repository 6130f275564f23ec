/*
 * Lists five acquisition status values, from corrupted through valid.
 */
package fr.m2m.m2kapi;

/**
 * Acquisition status.
 */
public enum EAcquireAcqStatus
{
	CORRUPTED, VERSION_NOT_SUPPORTED, UNKNOW_FILE, NO_DATA_ACQUISITION, VALID;
}
