package fr.m2m.exportation;

import fr.ralbetor.application.errtrace.AppliException;
import fr.m2m.graphic3d.vtk.VtkGraphicObject3dSurface;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

/**
 * Writes a minimal ASCII DXF file: a HEADER declaring AC1009, then a single ENTITIES section
 * holding points and lines. Each call to begin must be followed by one call to end so the file is
 * closed.
 */
public class ExportDXF {
    private final Writer writer;
    /**
     * -1 means no group 62 is written, so entities take the colour of their layer.
     */
    private int currentColor = -1; // -1 = pas de couleur spécifique
    private int currentLayer = 0; // Calque par défaut
    /**
     * Each DXF group code and value goes on a line of its own, ended with CRLF.
     */
    private static String endline = "\r\n";
    /**
     * Height change, in the units of z, below which a point does not count as a break in the
     * profile.
     */
    private final double toleranceHauteur=0.1;

    /**
     * Constructeur de la classe.
     * Initialise le writer pour écrire dans le fichier spécifié.
     *
     * @param file Le fichier de sortie.
     * @throws IOException En cas d'erreur lors de l'ouverture du fichier.
     */
    public ExportDXF(File file) throws IOException {
        // The file is written with the platform default charset and replaced if it exists.
        this.writer = new FileWriter(file);
    }

    /**
     * Démarre l'écriture du fichier DXF avec la section HEADER.
     *
     * @throws IOException En cas d'erreur d'écriture.
     */
    public void begin() throws IOException {
        // begin leaves the ENTITIES section open; entities may only be added between begin and
        // end.
        writer.write(" 0" + endline);
        writer.write("SECTION" + endline);
        writer.write(" 2" + endline);
        writer.write("HEADER" + endline);

        // Paramètres de l'en-tête
        writer.write(" 9" + endline);
        writer.write("$ACADVER" + endline);
        writer.write(" 1" + endline);
        writer.write("AC1009" + endline);

        writer.write(" 0" + endline);
        writer.write("ENDSEC" + endline);

        // Début de la section ENTITIES
        writer.write(" 0" + endline);
        writer.write("SECTION" + endline);
        writer.write(" 2" + endline);
        writer.write("ENTITIES" + endline);
    }

    /**
     * Termine l'écriture du fichier DXF en fermant les sections.
     *
     * @throws IOException En cas d'erreur d'écriture.
     */
    public void end() throws IOException {
        writer.write(" 0" + endline);
        writer.write("ENDSEC" + endline);
        writer.write(" 0" + endline);
        // No line ending after EOF; end closes the writer, so the instance cannot be reused.
        writer.write("EOF");
        writer.close();
    }

    /**
     * Définit la couleur actuelle pour les futures entités.
     *
     * @param color La couleur sous forme d'énumération.
     */
    public void setCurrentColor(EntityColor color) {
        // Maps to AutoCAD Colour Index numbers 1 to 7; NONE falls to default and clears the
        // colour. A null colour throws NullPointerException.
        switch (color) {
            case RED:
                this.currentColor = 1;
                break;
            case YELLOW:
                this.currentColor = 2;
                break;
            case GREEN:
                this.currentColor = 3;
                break;
            case CYAN:
                this.currentColor = 4;
                break;
            case BLUE:
                this.currentColor = 5;
                break;
            case MAGENTA:
                this.currentColor = 6;
                break;
            case WHITE:
                this.currentColor = 7;
                break;
            default:
                this.currentColor = -1; // Réinitialiser à "par défaut"
                break;
        }
    }

    /**
     * Définit le calque actuel pour les futures entités.
     *
     * @param layer Le numéro du calque.
     */
    public void setCurrentLayer(int layer) {
        this.currentLayer = layer;
    }

    /**
     * Ajoute un point au fichier DXF avec les coordonnées spécifiées.
     *
     * @param x Coordonnée X du point.
     * @param y Coordonnée Y du point.
     * @param z Coordonnée Z du point.
     * @throws IOException En cas d'erreur d'écriture.
     */
    public void addPoint(double x, double y, double z) throws IOException {
        writer.write(" 0" + endline);
        writer.write("POINT" + endline);

        // Ajout du calque
        writer.write(" 8" + endline);
        // Group 8 is the layer name; the layer number is written as its name.
        writer.write(this.currentLayer + endline);

        // Ajout de la couleur si définie
        if (this.currentColor != -1) {
            writer.write(" 62" + endline);
            writer.write(this.currentColor + endline);
        }

        // Coordonnées
        writer.write(" 10" + endline);
        writer.write(x + endline);
        writer.write(" 20" + endline);
        writer.write(y + endline);
        writer.write(" 30" + endline);
        writer.write(z + endline);
    }

    /**
     * Ajoute une ligne au fichier DXF avec les coordonnées spécifiées.
     *
     * @param startX Coordonnée X du point de départ.
     * @param startY Coordonnée Y du point de départ.
     * @param startZ Coordonnée Z du point de départ.
     * @param endX   Coordonnée X du point d'arrivée.
     * @param endY   Coordonnée Y du point d'arrivée.
     * @param endZ   Coordonnée Z du point d'arrivée.
     * @throws IOException En cas d'erreur d'écriture.
     */
    public void addLine(double startX, double startY, double startZ,
                        double endX, double endY, double endZ) throws IOException {
        writer.write(" 0" + endline);
        writer.write("LINE" + endline);

        // Ajout du calque
        writer.write(" 8" + endline);
        writer.write(this.currentLayer + endline);

        // Ajout de la couleur si définie
        if (this.currentColor != -1) {
            writer.write(" 62" + endline);
            writer.write(this.currentColor + endline);
        }

        // Coordonnées du point de départ
        writer.write(" 10" + endline);
        writer.write(startX + endline);
        writer.write(" 20" + endline);
        writer.write(startY + endline);
        writer.write(" 30" + endline);
        writer.write(startZ + endline);

        // Coordonnées du point d'arrivée
        writer.write(" 11" + endline);
        writer.write(endX + endline);
        writer.write(" 21" + endline);
        writer.write(endY + endline);
        writer.write(" 31" + endline);
        writer.write(endZ + endline);
    }

    /**
     * Enumeration des couleurs AutoCAD.
     */
    public enum EntityColor {
        NONE, RED, YELLOW, GREEN, CYAN, BLUE, MAGENTA, WHITE
    }


/**
 * Exports the profile of one surface as 2D lines: x or y across, -z up, depending on the column
 * axis. Only every second point of the surface is used. Points whose height changes by no more
 * than the tolerance are merged into longer segments. Blue verticals and a green base line are
 * then drawn below both ends.
 */
public void exportProfileToDXF(File file, VtkGraphicObject3dSurface surfaceGenerated3D) {
    try {
        ExportDXF exportDXF = new ExportDXF(file);
        exportDXF.begin();
        exportDXF.setCurrentColor(EntityColor.RED);

        // Holds the surface's point lock for the whole read so the points cannot change
        // mid-export.
        synchronized (surfaceGenerated3D.getPointsSynchro()) {
            // Only the even-indexed points are read, so half the count is the number of profile
            // points.
            int nbPoints = surfaceGenerated3D.getPointsSurface().GetNumberOfPoints() / 2;

            // With fewer than two profile points nothing is drawn and an empty ENTITIES section is
            // written.
            if (nbPoints >= 2) {
                double[] p1 = surfaceGenerated3D.getPointsSurface().GetPoint(0);
                double[] p2 = surfaceGenerated3D.getPointsSurface().GetPoint(2);

                for (int i = 2; i < nbPoints; i++) {
                    double[] p3 = surfaceGenerated3D.getPointsSurface().GetPoint(i * 2);

                    // p2 is the running end of the current segment: a significant step from p2 to
                    // p3 either extends the segment, if p1, p2 and p3 are collinear in order, or
                    // closes it at p2.
                    if (p2[2] - p3[2] > toleranceHauteur || // Variation vers le haut
                            p2[2] - p3[2] < -toleranceHauteur) { // Variation vers le bas


                        if (alignesDansLOrdre(p1, p2, p3)) {
                            // Ignorer p2 si les trois points sont alignés
                            p2 = p3;
                        } else {
                            // Tracer la ligne entre p1 et p2
                            if (surfaceGenerated3D.getAxeColonne() == 1) {
                                exportDXF.addLine(p1[0], -p1[2], 0.0, p2[0], -p2[2], 0.0);
                            } else {
                                exportDXF.addLine(p1[1], -p1[2], 0.0, p2[1], -p2[2], 0.0);
                            }
                            p1 = p2;
                            p2 = p3;
                        }
                    } else if (p1[2] - p3[2] > toleranceHauteur || // Variation vers le haut
                            p1[2] - p3[2] < -toleranceHauteur) { // Variation vers le bas
                        // Tracer la ligne entre p1 et p2
                        if (surfaceGenerated3D.getAxeColonne() == 1) {
                            exportDXF.addLine(p1[0], -p1[2], 0.0, p2[0], -p2[2], 0.0);
                        } else {
                            exportDXF.addLine(p1[1], -p1[2], 0.0, p2[1], -p2[2], 0.0);
                        }
                        p1 = p2;
                        p2 = p3;
                    } else {
                        p2 = p3;
                    }
                }


                // Tracer la dernière ligne entre p1 et p2
                if (surfaceGenerated3D.getAxeColonne() == 1) {
                    exportDXF.addLine(p1[0], -p1[2], 0.0, p2[0], -p2[2], 0.0);
                } else {
                    exportDXF.addLine(p1[1], -p1[2], 0.0, p2[1], -p2[2], 0.0);
                }

                // Tracer les axes une fois les données examinées
                double[] pMin = surfaceGenerated3D.getPointsSurface().GetPoint(0); // Premier point
                // Index 2*nbPoints-2 is the last even-indexed point, matching the sampling above.
                double[] pMax = surfaceGenerated3D.getPointsSurface().GetPoint(2 * nbPoints - 2); // Dernier point

                if (surfaceGenerated3D.getAxeColonne() == 1) {
                    // The base line sits below the lower end by a third of the horizontal span;
                    // for example ends at heights -2 and -5 with a span of 30 put it at -5-10 =
                    // -15.
                    double yMin = Math.min(-pMin[2], -pMax[2]) - (pMax[0] - pMin[0]) / 3.0; // Hauteur de l'axe

                    exportDXF.setCurrentColor(EntityColor.BLUE);
                    exportDXF.addLine(pMin[0], -pMin[2], 0.0, pMin[0], yMin, 0.0); // X constant pour pMin
                    exportDXF.addLine(pMax[0], -pMax[2], 0.0, pMax[0], yMin, 0.0); // X constant pour pMax

                    exportDXF.setCurrentColor(EntityColor.GREEN);
                    exportDXF.addLine(pMin[0], yMin, 0.0, pMax[0], yMin, 0.0); // Relier en Y constant
                } else {
                    double yMin = Math.min(-pMin[2], -pMax[2]) - (pMax[1] - pMin[1]) / 3.0; // Hauteur de l'axe

                    exportDXF.setCurrentColor(EntityColor.BLUE);
                    exportDXF.addLine(pMin[1], -pMin[2], 0.0, pMin[1], yMin, 0.0); // X constant pour pMin
                    exportDXF.addLine(pMax[1], -pMax[2], 0.0, pMax[1], yMin, 0.0); // X constant pour pMax

                    exportDXF.setCurrentColor(EntityColor.GREEN);
                    exportDXF.addLine(pMin[1], yMin, 0.0, pMax[1], yMin, 0.0); // Relier en Y constant
                }
            }
        }

        exportDXF.end();
    } catch (Exception e) {
        // Any failure, including I/O errors, is reported through AppliException and not rethrown,
        // so a partial file can remain.
        new AppliException(e).process();
    }
}

    /**
     * Exporte les lignes de 2 vtkPoints dans 1 fichier DXF.
     *
     * @param file Le fichier de sortie.
     */
    public void exportProfileToDXF(File file, VtkGraphicObject3dSurface surfaceGenerated3D, VtkGraphicObject3dSurface fondGenerated3D) {
        try {
            ExportDXF exportDXF = new ExportDXF(file);
            exportDXF.begin();

            // Traitement de surfaceGenerated3D
            exportDXF.setCurrentColor(EntityColor.RED);

            synchronized (surfaceGenerated3D.getPointsSynchro()) {
                int nbPointsSurface = surfaceGenerated3D.getPointsSurface().GetNumberOfPoints() / 2;

                if (nbPointsSurface >= 2) {
                    double[] p1 = surfaceGenerated3D.getPointsSurface().GetPoint(0);
                    double[] p2 = surfaceGenerated3D.getPointsSurface().GetPoint(2);

                    for (int i = 2; i < nbPointsSurface; i++) {
                        double[] p3 = surfaceGenerated3D.getPointsSurface().GetPoint(i * 2);

                        if (p2[2] - p3[2] > toleranceHauteur || // Variation vers le haut
                                p2[2] - p3[2] < -toleranceHauteur) { // Variation vers le bas
                            if (alignesDansLOrdre(p1, p2, p3)) {
                                p2 = p3;
                            } else {
                                if (surfaceGenerated3D.getAxeColonne() == 1) {
                                    exportDXF.addLine(p1[0], -p1[2], 0.0, p2[0], -p2[2], 0.0);
                                } else {
                                    exportDXF.addLine(p1[1], -p1[2], 0.0, p2[1], -p2[2], 0.0);
                                }
                                p1 = p2;
                                p2 = p3;
                            }
                        } else if (p1[2] - p3[2] > toleranceHauteur || // Variation vers le haut
                                p1[2] - p3[2] < -toleranceHauteur) { // Variation vers le bas
                            if (surfaceGenerated3D.getAxeColonne() == 1) {
                                exportDXF.addLine(p1[0], -p1[2], 0.0, p2[0], -p2[2], 0.0);
                            } else {
                                exportDXF.addLine(p1[1], -p1[2], 0.0, p2[1], -p2[2], 0.0);
                            }
                            p1 = p2;
                            p2 = p3;
                        } else {
                            p2 = p3;
                        }
                    }

                    if (surfaceGenerated3D.getAxeColonne() == 1) {
                        exportDXF.addLine(p1[0], -p1[2], 0.0, p2[0], -p2[2], 0.0);
                    } else {
                        exportDXF.addLine(p1[1], -p1[2], 0.0, p2[1], -p2[2], 0.0);
                    }

                    double[] pMinSurface = surfaceGenerated3D.getPointsSurface().GetPoint(0);
                    double[] pMaxSurface = surfaceGenerated3D.getPointsSurface().GetPoint(2 * nbPointsSurface - 2);

                    // Traitement de fondGenerated3D
                    exportDXF.setCurrentColor(EntityColor.GREEN);

                    // Both point locks are held at once, surface first, then bottom.
                    synchronized (fondGenerated3D.getPointsSynchro()) {
                        int nbPointsFond = fondGenerated3D.getPointsSurface().GetNumberOfPoints() / 2;

                        if (nbPointsFond >= 2) {
                            double[] p1Fond = fondGenerated3D.getPointsSurface().GetPoint(0);
                            double[] p2Fond = fondGenerated3D.getPointsSurface().GetPoint(2);

                            for (int i = 2; i < nbPointsFond; i++) {
                                double[] p3Fond = fondGenerated3D.getPointsSurface().GetPoint(i * 2);

                                if (p2Fond[2] - p3Fond[2] > toleranceHauteur || // Variation vers le haut
                                        p2Fond[2] - p3Fond[2] < -toleranceHauteur) { // Variation vers le bas
                                    if (alignesDansLOrdre(p1Fond, p2Fond, p3Fond)) {
                                        p2Fond = p3Fond;
                                    } else {
                                        if (fondGenerated3D.getAxeColonne() == 1) {
                                            exportDXF.addLine(p1Fond[0], -p1Fond[2], 0.0, p2Fond[0], -p2Fond[2], 0.0);
                                        } else {
                                            exportDXF.addLine(p1Fond[1], -p1Fond[2], 0.0, p2Fond[1], -p2Fond[2], 0.0);
                                        }
                                        p1Fond = p2Fond;
                                        p2Fond = p3Fond;
                                    }
                                } else if (p1Fond[2] - p3Fond[2] > toleranceHauteur || // Variation vers le haut
                                        p1Fond[2] - p3Fond[2] < -toleranceHauteur) { // Variation vers le bas
                                    if (fondGenerated3D.getAxeColonne() == 1) {
                                        exportDXF.addLine(p1Fond[0], -p1Fond[2], 0.0, p2Fond[0], -p2Fond[2], 0.0);
                                    } else {
                                        exportDXF.addLine(p1Fond[1], -p1Fond[2], 0.0, p2Fond[1], -p2Fond[2], 0.0);
                                    }
                                    p1Fond = p2Fond;
                                    p2Fond = p3Fond;
                                } else {
                                    p2Fond = p3Fond;
                                }
                            }

                            if (fondGenerated3D.getAxeColonne() == 1) {
                                exportDXF.addLine(p1Fond[0], -p1Fond[2], 0.0, p2Fond[0], -p2Fond[2], 0.0);
                            } else {
                                exportDXF.addLine(p1Fond[1], -p1Fond[2], 0.0, p2Fond[1], -p2Fond[2], 0.0);
                            }

                            double[] pMinFond = fondGenerated3D.getPointsSurface().GetPoint(0);
                            double[] pMaxFond = fondGenerated3D.getPointsSurface().GetPoint(2 * nbPointsFond - 2);

                            // Tracer les traits entre les extrémités de surfaceGenerated3D et fondGenerated3D
                            exportDXF.setCurrentColor(EntityColor.BLUE);

                            // Coordonnée lue : X (indice 0) si l'axe colonne vaut 1, sinon Y (indice 1)
                            int indexSurface = surfaceGenerated3D.getAxeColonne() == 1 ? 0 : 1;
                            int indexFond = fondGenerated3D.getAxeColonne() == 1 ? 0 : 1;
                            // Relier pMinSurface à pMinFond
                            exportDXF.addLine(pMinSurface[indexSurface], -pMinSurface[2], 0.0, pMinFond[indexFond], -pMinFond[2], 0.0);
                            // Relier pMaxSurface à pMaxFond
                            exportDXF.addLine(pMaxSurface[indexSurface], -pMaxSurface[2], 0.0, pMaxFond[indexFond], -pMaxFond[2], 0.0);
                        }
                    }
                }
            }

            exportDXF.end();
        } catch (Exception e) {
            new AppliException(e).process();
        }
    }

    /**
     * Vérifie si trois points 3D sont alignés dans l'ordre.
     *
     * @param p1 Le premier point.
     * @param p2 Le deuxième point.
     * @param p3 Le troisième point.
     * @return true si les trois points sont alignés et dans l'ordre, false sinon.
     */
    private boolean alignesDansLOrdre(double[] p1, double[] p2, double[] p3) {
        // Vecteur p1 -> p2
        double[] v12 = {p2[0] - p1[0], p2[1] - p1[1], p2[2] - p1[2]};

        // Vecteur p1 -> p3
        double[] v13 = {p3[0] - p1[0], p3[1] - p1[1], p3[2] - p1[2]};

        // Calcul du produit vectoriel entre v12 et v13
        double[] crossProduct = {
                v12[1] * v13[2] - v12[2] * v13[1],
                v12[2] * v13[0] - v12[0] * v13[2],
                v12[0] * v13[1] - v12[1] * v13[0]
        };

        // Vérifier si le produit vectoriel est presque nul (colinéaires)
        double tolerance = 1e-5; // Tolérance pour les comparaisons en virgule flottante
        boolean alignes = Math.abs(crossProduct[0]) < tolerance &&
                Math.abs(crossProduct[1]) < tolerance &&
                Math.abs(crossProduct[2]) < tolerance;

        if (alignes) {
            // Projections scalaires pour vérifier l'ordre
            double dotProduct = v12[0] * v13[0] + v12[1] * v13[1] + v12[2] * v13[2];

            // Produit scalaire quasi nul : considéré comme aligné
            if (Math.abs(dotProduct) < tolerance) {
                return true;
            }

            // Vérifier que p2 est entre p1 et p3
            double magnitudeSquared = v13[0] * v13[0] + v13[1] * v13[1] + v13[2] * v13[2];
            double magnitude = Math.sqrt(magnitudeSquared);
            // t is the projection of p1->p2 onto the direction of p1->p3. It must lie between 0
            // and |p1p3| within the tolerance, meaning p2 lies between p1 and p3.
            double t = dotProduct / magnitude;

            return t > -tolerance && t - magnitude < tolerance;
        }

        return false;
    }


}
