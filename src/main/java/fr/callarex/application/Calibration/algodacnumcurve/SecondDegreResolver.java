package fr.callarex.application.Calibration.algodacnumcurve;

/**
 * Racines reelles de a.x^2 + b.x + c = 0. Avec a nul, l'equation du premier degre donne au plus
 * une racine ; avec a et b nuls, aucune.
 */
public class SecondDegreResolver {

    private int count;
    private double x1 = Double.NaN;
    private double x2 = Double.NaN;

    public SecondDegreResolver(double a, double b, double c) {
        if (a == 0) {
            if (b != 0) {
                x1 = -c / b;
                count = 1;
            }
            return;
        }
        double delta = b * b - 4 * a * c;
        if (delta > 0) {
            double sq = Math.sqrt(delta);
            // forme stable : evite la soustraction de deux nombres proches
            double q = -0.5 * (b + Math.copySign(sq, b));
            x1 = q / a;
            x2 = q != 0 ? c / q : -b / a - x1;
            count = 2;
        } else if (delta == 0) {
            x1 = -b / (2 * a);
            count = 1;
        }
    }

    /**
     * @return le nombre de racines reelles distinctes (0, 1 ou 2)
     */
    public int getCountOfRealSolution() {
        return count;
    }

    public double getX1() {
        return x1;
    }

    public double getX2() {
        return x2;
    }
}
