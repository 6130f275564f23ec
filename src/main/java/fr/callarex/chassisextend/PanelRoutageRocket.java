package fr.callarex.chassisextend;

public class PanelRoutageRocket extends javax.swing.JPanel {
}
