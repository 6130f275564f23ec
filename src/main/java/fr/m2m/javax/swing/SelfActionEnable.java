package fr.m2m.javax.swing;

/**
 * Marque un composant qui gere lui-meme son etat actif : un M2mJPanel qui active ou desactive
 * ses composants le laisse tel quel, lui et ses enfants.
 */
public interface SelfActionEnable {
}
