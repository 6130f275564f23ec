package fr.m2m.multi2000.wizard.editor;

// SKELETON-W5
public class BackgroundPanel  {
}
