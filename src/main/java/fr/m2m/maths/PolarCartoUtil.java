package fr.m2m.maths;

import fr.m2m.lib.maths.geom3D.Point3D;
import fr.m2m.lib.maths.geom3D.Point3DPolar;

/**
 * 
 * Classe permettant la conversion des coordonnees cartesiennes en coordonnees
 * polaires et inversement
 * 
 * 
 */
public class PolarCartoUtil {

  /**
   * Transformation de la position cartesienne (x, y) en (r,theta) coordonnees
   * polaires.
   * <P>
   * (r est positif et theta est a l'intervalle [0 2PI].
   * <P>
   * La position cartesienne contient les valeurs x et y.
   * <P>
   * 
   * @param x
   *          La valeur de x.
   * @param y
   *          La valeur de y.
   * @param polar
   *          Le coordonnées polaire. null est accepte.
   * @return Les coordonnees polaires.
   */
  public static double[] cartoToPolar(double x, double y, double[] polar) {

    // Only the plane (x, y) is used; r goes in polar[0] and theta in polar[1], and the caller's
    // array is filled in place when given.
    double theta;
    if (polar == null) {
      polar = new double[2];
    }

    // calcul de theta 
    if (x < 0) {
      theta = Math.atan(y / x) + Math.PI;
    } else {
      if (y < 0) {
        // An x of exactly zero is handled apart so that y / x is never used there.
        if (x == 0.0) {
          theta = Math.PI * 1.5;
        } else {
          theta = Math.atan(y / x) + Math.PI * 2;
        }
      } else {
        if (x == 0.0) {
          theta = Math.PI / 2;
        } else {
          theta = Math.atan(y / x);
        }
      }
    }

    // Theta is stored before r, but neither value depends on the other, so the order is free.
    polar[1] = theta;

    // calcul de r 
    polar[0] = Math.sqrt(x * x + y * y);

    return polar;
  }

  // theta en degres, calcule dans le plan (x, z) ; le point est modifie en place
  public static Point3D cartoToPolar(Point3D point) {

    double theta;
    double r;
    double x2d;
    double y2d;
    // calcul de theta 
    x2d = point.getX();
    y2d = point.getZ();
    theta = Math.atan2(y2d, x2d);
    // Conversion from radians to degrees: 180 * (PI / 2) / PI = 90.
    x2d = 180 * theta / Math.PI;
    theta = x2d;
    // calcul de r 
    r = Math.sqrt(point.getX() * point.getX() + point.getZ() * point.getZ());
    point.set(r, theta, point.getY());

    return point;
  }

  // theta en degres, calcule dans le plan (x, z)
  public static Point3DPolar cartoToPolar(Point3D point, Point3DPolar Polar) {

    double theta;
    double r;
    double x2d;
    double y2d;
    Point3DPolar newpolar;

    x2d = point.getX();
    y2d = point.getZ();
    theta = Math.atan2(y2d, x2d);
    x2d = 180 * theta / Math.PI;
    theta = x2d;

    // calcul de r 
    r = Math.sqrt(point.getX() * point.getX() + point.getZ() * point.getZ());

    if (Polar == null) {
      newpolar = new Point3DPolar(r, theta, point.getY());
    } else {
      Polar.set(r, theta, point.getY());
      newpolar = Polar;
    }

    return newpolar;
  }

  // axe z inverse et theta decale de 90 degres
  public static Point3DPolar cartoToPolarCiva(Point3D point, Point3DPolar Polar) {

    double theta;
    double r;
    double x2d;
    double y2d;
    Point3DPolar newpolar;

    x2d = point.getX();
    y2d = -point.getZ();
    theta = Math.atan2(y2d, x2d);
    x2d = 180 * theta / Math.PI;
    theta = x2d;
    theta = theta + 90;

      // calcul de r 
    r = Math.sqrt(point.getX() * point.getX() + point.getZ() * point.getZ());

    if (Polar == null) {
      newpolar = new Point3DPolar(r, theta, point.getY());
    } else {
      Polar.set(r, theta, point.getY());
      newpolar = Polar;
    }

    return newpolar;

  }

  // conversion inverse de cartoToPolarCiva
  public static Point3D polarToCartoCiva(Point3DPolar point, Point3D cartopoint) {
    float x = (float) (point.getR() * Math.cos(Math.toRadians(point.getTheta() - 90)));
    float z = (float) (point.getR() * Math.sin(Math.toRadians(point.getTheta() - 90)));
    // The given Point3D is filled in place when not null; otherwise a new one is returned.
    if (cartopoint == null) {
      cartopoint = new Point3D(x, point.getYPolar(), -z);

    } else {
      cartopoint.set(x, point.getYPolar(), -z);
    }
    return cartopoint;
  }
}
