/*
 * Declares an empty public class with no fields or methods.
 */
package fr.m2m.application;

public class WrapperApplication
{
}
