package fr.m2m.lib.application.event;

/**
 * Evenement applicatif.
 */
public class ApplicationEvent {
}
