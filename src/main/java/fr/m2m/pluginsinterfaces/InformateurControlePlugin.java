package fr.m2m.pluginsinterfaces;

// SKELETON-W5
public interface InformateurControlePlugin  {
}
