package fr.m2m.application.action;

/**
 * 
 * specialisation du type de fonction
 */
public interface ICacheStorageMasterCalcul
{
}
