package fr.m2m.lib.maths.geom3D;

import fr.m2m.lib.maths.geom3D.declare.IVecteur3D;

/**
 * Travaille en coordonnées homogènes (le vecteur est en réalité un "point à l'infini" en coordonnées
 * homogènes).
 * 
 * 
 *
 */
public class Vecteur3D implements IVecteur3D{
	
	/**
	 * Slots 0 to 2 hold x, y, z; slot 3 is always 1 after construction and no method changes it,
	 * so equals compares it as a constant.
	 */
	private final double[] _coord = new double[4];
	
	/**
	 * Constructeur dans l'espace à 3 dimensions.
	 * @param ox
	 * @param oy
	 * @param oz
	 */
	public Vecteur3D(double ox, double oy, double oz) {
		_coord[0] = ox;
		_coord[1] = oy;
		_coord[2] = oz;
		_coord[3] = 1;// vecteur en projection
	}
	
	/**
	 * Constructeur dans l'espace à 4 dimensions.
	 * <br>
	 * Si le vecteur fourni contient plus de 3 values alors le tableau de valeurs est normalisé (tous les valeurs sont
	 * divisées par la 4ieme composante, si celle-ci n'est pas nulle).
	 * 
	 * @param v
	 */
	public Vecteur3D(double[] v) {
		// With fewer than 3 values every slot keeps its default, giving (0,0,0) with slot 3 also
		// 0, unlike every other constructor.
		if (v.length>=3){
			_coord[0] = v[0];
			_coord[1] = v[1];
			_coord[2] = v[2];	
			_coord[3] = 1;// vecteur en projection
			// A fourth value w divides x, y and z, e.g. {2,4,6,2} gives (1,2,3); w equal to 0
			// leaves them unscaled, and any extra values are ignored.
			if (v.length>=4){
				if (v[3] != 0){
					_coord[0] /= v[3];
					_coord[1] /= v[3];
					_coord[2] /= v[3];
				}
			}
		}
	}
	
	/**
	 * Constructeur construisant un vecteur à partir de deux extrémités.
	 * @param p1 {@link Point3D}
	 * @param p2 {@link Point3D}
	 */
	public Vecteur3D(Point3D p1, Point3D p2) {
		_coord[0] = p2.getX() - p1.getX();
		_coord[1] = p2.getY() - p1.getY();
		_coord[2] = p2.getZ() - p1.getZ();
		_coord[3] = 1;// vecteur en projection
	}
	
	/**
	 * Constructeur prenant en changeant en vecteur de 3 dimension un Point3D de 3 dimensions
	 * @param p
	 */
	public Vecteur3D(Point3D p){
		_coord[0] = p.getX();
		_coord[1] = p.getY();
		_coord[2] = p.getZ();
		_coord[3] = 1;// vecteur en projection
	}
	/* (non-Javadoc)
	 * @see fr.m2m.lib.maths.geom3D.declare.IVecteur3D#ajouter(fr.m2m.lib.maths.geom3D.declare.IVecteur3D)
	 */
	@Override
	public void ajouter(IVecteur3D vect){
		this.setX(this.getX() + vect.getX());
		this.setY(this.getY() + vect.getY());
		this.setZ(this.getZ() + vect.getZ());
	}
	
	/**
	 * Produit le vecteur allant de p1 à p2 (p2 - p1)
	 * @param p1 IVecteur3D première extrémité
	 * @param p2 IVecteur3D seconde extrémité
	 * @return IVecteur3D
	 */
	static public IVecteur3D calculer_somme(IVecteur3D p1, IVecteur3D p2) {
		// Despite the name, this returns the difference p2 - p1, not a sum.
		return new Vecteur3D(p2.getX()-p1.getX(),p2.getY()-p1.getY(),p2.getZ()-p1.getZ());
	}
	
	/* (non-Javadoc)
	 * @see fr.m2m.lib.maths.geom3D.declare.IVecteur3D#calculer_inverse()
	 */
	@Override
	public IVecteur3D calculer_inverse(){
		return calculer_factorisation(-1);
	}
	
	/**
	 * Produit un vecteur nul
	 * @return IVecteur3D
	 */
	static public IVecteur3D nul(){
		return new Vecteur3D(0,0,0);
	}
	
	/**
	 * Produit un vecteur qui définit l'axe Ox, sous la forme donc (1,0,0)
	 * @return IVecteur3D
	 */
	static public IVecteur3D Ox(){
		return new Vecteur3D(1,0,0);
	}
	
	/**
	 * Produit un vecteur qui définit l'axe Oy, sous la forme donc (0,1,0)
	 * @return IVecteur3D
	 */
	static public IVecteur3D Oy(){
		return new Vecteur3D(0,1,0);
	}
	
	/**
	 * Produit un vecteur qui définit l'axe Oz, sous la forme donc (0,0,1)
	 * @return IVecteur3D
	 */
	static public IVecteur3D Oz(){
		return new Vecteur3D(0,0,1);
	}
	
	/* (non-Javadoc)
	 * @see fr.m2m.lib.maths.geom3D.declare.IVecteur3D#factoriser(double)
	 */
	@Override
	public void factoriser(double facteur){
		_coord[0] *= facteur;
		_coord[1] *= facteur;
		_coord[2] *= facteur;
	}
	
	/* (non-Javadoc)
	 * @see fr.m2m.lib.maths.geom3D.declare.IVecteur3D#calculer_factorisation(double)
	 */
	@Override
	public IVecteur3D calculer_factorisation(double facteur){
		return new Vecteur3D(_coord[0] * facteur,_coord[1] * facteur,_coord[2] * facteur);
	}
	
	/* (non-Javadoc)
	 * @see fr.m2m.lib.maths.geom3D.declare.IVecteur3D#asArray()
	 */
	@Override
	public double[] asArray() {
		double[] array = {_coord[0],_coord[1],_coord[2],1};
		return array;
	}
	
	/* (non-Javadoc)
	 * @see fr.m2m.lib.maths.geom3D.declare.IVecteur3D#longueur()
	 */
	@Override
	public double longueur() {
		return Math.sqrt((this.getX()*this.getX() + this.getY()*this.getY() + this.getZ()*this.getZ()));
	}
	
	/* (non-Javadoc)
	 * @see fr.m2m.lib.maths.geom3D.declare.IVecteur3D#longueur_carree()
	 */
	@Override
	public double longueur_carree() {
		return (this.getX()*this.getX() + this.getY()*this.getY() + this.getZ()*this.getZ());
	}
	
	/* (non-Javadoc)
	 * @see fr.m2m.lib.maths.geom3D.declare.IVecteur3D#setLongueur(double)
	 */
	@Override
	public void setLongueur(double longueur_vecteur){
		double l_2 = longueur_carree();
	    double coefficient;
	    // A zero vector gets coefficient 0 and stays zero whatever length is asked; e.g. (3,4,0)
	    // with target 10 gives coefficient 2 and becomes (6,8,0).
	    coefficient = (l_2 == 0) ? 0 : longueur_vecteur / Math.sqrt(l_2);
	    // Skipping a factor of exactly 1 leaves the coordinates bit for bit unchanged.
	    if (coefficient != 1) {
	      factoriser(coefficient);
	     }
	}
	
	/* (non-Javadoc)
	 * @see fr.m2m.lib.maths.geom3D.declare.IVecteur3D#getX()
	 */
	@Override
	final public double getX(){
		return _coord[0];
	}
	
	/* (non-Javadoc)
	 * @see fr.m2m.lib.maths.geom3D.declare.IVecteur3D#getY()
	 */
	@Override
	final public double getY(){
		return _coord[1];
	}
	
	/* (non-Javadoc)
	 * @see fr.m2m.lib.maths.geom3D.declare.IVecteur3D#getZ()
	 */
	@Override
	final public double getZ(){
		return _coord[2];
	}
	
	/* (non-Javadoc)
	 * @see fr.m2m.lib.maths.geom3D.declare.IVecteur3D#setX(double)
	 */
	@Override
	final public void setX(double coord){
		_coord[0] = coord;
	}
	
	/* (non-Javadoc)
	 * @see fr.m2m.lib.maths.geom3D.declare.IVecteur3D#setY(double)
	 */
	@Override
	final public void setY(double coord){
		_coord[1] = coord;
	}
	
	/* (non-Javadoc)
	 * @see fr.m2m.lib.maths.geom3D.declare.IVecteur3D#setZ(double)
	 */
	@Override
	final public void setZ(double coord){
		_coord[2] = coord;
	}
	
	/* (non-Javadoc)
	 * @see fr.m2m.lib.maths.geom3D.declare.IVecteur3D#produit_vectoriel(fr.m2m.lib.maths.geom3D.declare.IVecteur3D)
	 */
	@Override
	public IVecteur3D produit_vectoriel(IVecteur3D v) {
		return new Vecteur3D(
				this.getY()*v.getZ() - this.getZ()*v.getY(),
				this.getZ()*v.getX() - this.getX()*v.getZ(),
				this.getX()*v.getY() - this.getY()*v.getX());
	}
	
	/* (non-Javadoc)
	 * @see fr.m2m.lib.maths.geom3D.declare.IVecteur3D#calculer_normalisation()
	 */
	@Override
	public IVecteur3D calculer_normalisation(){
		double l = Math.sqrt(this._coord[0]*this._coord[0] + this._coord[1]*this._coord[1] + this._coord[2]*this._coord[2]);
		// A zero vector is divided by 1 and so comes back as a new zero vector instead of NaN.
		if (l==0){
			l=1;
		}
		
		l = 1.d/l;
		
		// nb : on construit un NOUVEAU vecteur
		return new Vecteur3D(this._coord[0]*l, this._coord[1]*l, this._coord[2]*l);
	}
	
	/* (non-Javadoc)
	 * @see fr.m2m.lib.maths.geom3D.declare.IVecteur3D#produit_scalaire(fr.m2m.lib.maths.geom3D.declare.IVecteur3D)
	 */
	@Override
	public double produit_scalaire(IVecteur3D v2) {
		double ret;
		ret = this.getX()*v2.getX() + this.getY()*v2.getY() + this.getZ()*v2.getZ();
		return ret;
	}
	
	/* (non-Javadoc)
	 * @see fr.m2m.lib.maths.geom3D.declare.IVecteur3D#absAngle(fr.m2m.lib.maths.geom3D.declare.IVecteur3D)
	 */
	@Override
	public double absAngle(IVecteur3D vecteur){
		IVecteur3D vecteur1 = calculer_normalisation();
		IVecteur3D vecteur2 = vecteur.calculer_normalisation();
		
		double cosinus = vecteur1.produit_scalaire(vecteur2);
		// fix error precision
		cosinus = Math.max(-1, Math.min(cosinus, 1));
		return Math.acos(cosinus);
	}
	
	/* (non-Javadoc)
	 * @see fr.m2m.lib.maths.geom3D.declare.IVecteur3D#angle(fr.m2m.lib.maths.geom3D.declare.IVecteur3D, fr.m2m.lib.maths.geom3D.declare.IVecteur3D)
	 */
	@Override
	public double angle(IVecteur3D vecteur, IVecteur3D normale) {	
		// Result lies in [0, PI]; a zero vector on either side normalises to zero, giving cosine 0
		// and PI/2.
		double theta = angle(vecteur);
		
		// Si jamais les vecteurs sont des vecteurs nuls la normale peut être nulle itou
		IVecteur3D crossP = produit_vectoriel(vecteur);
		// At 0 and PI the cross product is (near) zero, so the normal cannot give a side and the
		// sign is left positive; otherwise a cross product not pointing along the normal makes the
		// angle negative.
		if (theta != 0                      // 0° = 0 radians
		    && theta != Math.PI         // 180° = PI radians
		    && !(normale.produit_scalaire(crossP)>0.0d)) { // le crossP est dans le même sens que la normale

		  theta = -theta;

		}
		  
		return theta;
	}
	
	/* (non-Javadoc)
	 * @see fr.m2m.lib.maths.geom3D.declare.IVecteur3D#angle(fr.m2m.lib.maths.geom3D.declare.IVecteur3D)
	 */
	@Override 
	public double angle(IVecteur3D vecteur) {		
		IVecteur3D v1 = calculer_normalisation();
		IVecteur3D v2 = vecteur.calculer_normalisation();
		
		double cosTheta = v1.produit_scalaire(v2);
		
		// Clamps rounding overshoot of the cosine so Math.acos never sees a value outside [-1, 1].
		if ( cosTheta < -1 ){
		   return Math.PI;
		}else if ( cosTheta > 1 ){
		   return 0.0d;
		}
		
		double theta = Math.acos ( cosTheta );
		
		return theta;
	}

	@Override
	public String toString(){
		return "["+getX()+"|"+getY()+"|"+getZ()+"]";
	}
	
	/* (non-Javadoc)
	 * @see fr.m2m.lib.maths.geom3D.declare.IVecteur3D#calculer_rotation_Ox(double)
	 */
	@Override
	public IVecteur3D calculer_rotation_Ox(double _angle){
		double cos = Math.cos(_angle);
		double sin = Math.sin(_angle);
				
		double x = this.getX();
		double y = cos*this.getY() - sin*this.getZ();
		double z = sin*this.getY() + cos*this.getZ();
		
		return new Vecteur3D(x,y,z);
	}
	
	/* (non-Javadoc)
	 * @see fr.m2m.lib.maths.geom3D.declare.IVecteur3D#calculer_rotation_Oy(double)
	 */
	@Override
	public IVecteur3D calculer_rotation_Oy(double _angle){
		double cos = Math.cos(_angle);
		double sin = Math.sin(_angle);
		
		double x = cos*this.getX() + sin*this.getZ();
		double y = this.getY();
		double z = -sin*this.getX() + cos*this.getZ();
		
		return new Vecteur3D(x,y,z);
	}

	/* (non-Javadoc)
	 * @see fr.m2m.lib.maths.geom3D.declare.IVecteur3D#calculer_rotation_Oz(double)
	 */
	@Override
	public IVecteur3D calculer_rotation_Oz(double _angle){
		double cos = Math.cos(_angle);
		double sin = Math.sin(_angle);
		
		double x = cos*this.getX() - sin*this.getY();
		double y = sin*this.getX() + cos*this.getY();
		double z = this.getZ();
		
		return new Vecteur3D(x,y,z);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof Vecteur3D){
			Vecteur3D vec = (Vecteur3D)obj;
			return (this._coord[0] == vec._coord[0] && this._coord[1] == vec._coord[1] && this._coord[2] == vec._coord[2] && this._coord[3] == vec._coord[3]);
		}
		
		return false;
	}
	
	@Override
	public int hashCode() {
		int h = 17;
		for (int i = 0; i < 4; i++) {
			long bits = Double.doubleToLongBits(_coord[i] == 0 ? 0.0d : _coord[i]);
			h = 31 * h + (int)(bits ^ (bits >>> 32));
		}
		return h;
	}
	
	/**
	 * Produit une copie de cette instance
	 * @return IVecteur3D
	 */
	@Override
	public IVecteur3D copie() {
		// Passing the four slots runs the division by slot 3, which is 1, so the copy holds the
		// same x, y, z.
		return new Vecteur3D(this._coord);
	}
	
    /* (non-Javadoc)
     * @see fr.m2m.lib.maths.geom3D.declare.IVecteur3D#calculer_rotation(fr.m2m.lib.maths.geom3D.declare.IVecteur3D, double)
     */
    @Override
	public IVecteur3D calculer_rotation(IVecteur3D axe_rotation, double angle){
    Transformation3D rotation;
    rotation = Transformation3D.rotation(axe_rotation,angle);
    return(rotation.transform(this));
    }
	
	/* (non-Javadoc)
	 * @see fr.m2m.lib.maths.geom3D.declare.IVecteur3D#calculer_projection_sur(fr.m2m.lib.maths.geom3D.declare.IVecteur3D)
	 */
	@Override
	public IVecteur3D calculer_projection_sur(IVecteur3D vecteur) {
	    // Projection = factorisation du vecteur vecteur par produit scalaire entre this et vecteur
	    double fact = produit_scalaire(vecteur.calculer_normalisation());
	    // The result lies along the given vector with signed length this·unit(vecteur); a zero
	    // target gives a zero vector.
	    return vecteur.calculer_normalisation().calculer_factorisation(fact);
	}
	
	/* (non-Javadoc)
	 * @see fr.m2m.lib.maths.geom3D.declare.IVecteur3D#calculer_redimmensionnement(double)
	 */
	@Override
	public IVecteur3D calculer_redimmensionnement(double taille){
		return this.calculer_normalisation().calculer_factorisation(taille);
	}
	
	/* (non-Javadoc)
	 * @see fr.m2m.lib.maths.geom3D.declare.IVecteur3D#est_nul()
	 */
	@Override
	public boolean est_nul(){
		return (_coord[0] == 0 && _coord[1] == 0 && _coord[2] == 0);
	}
	
	/* (non-Javadoc)
	 * @see fr.m2m.lib.maths.geom3D.declare.IVecteur3D#est_colineaire(fr.m2m.lib.maths.geom3D.declare.IVecteur3D, double)
	 */
	@Override
	public boolean est_colineaire(IVecteur3D normale, double epsilon){
		// The cross product length is |a||b|sin θ, so the tolerance is absolute and scales with
		// both lengths.
		return (produit_vectoriel(normale).longueur() < epsilon);
	}
	
	/* (non-Javadoc)
	 * @see fr.m2m.lib.maths.geom3D.declare.IVecteur3D#est_colineaire(fr.m2m.lib.maths.geom3D.declare.IVecteur3D)
	 */
	@Override
	public boolean est_colineaire(IVecteur3D normale){
		return est_colineaire(normale,1e-10);
	}
	
	/* (non-Javadoc)
	 * @see fr.m2m.lib.maths.geom3D.declare.IVecteur3D#transformer(double[][])
	 */
	@Override
	public void transformer(double[][] matrix) {
		// On cherche d'abord le point d'origine du vecteur 
		Point3D appliquer_orig = new Point3D(matrix[0][3],matrix[1][3],matrix[2][3]);
		double pt_x = this.getX();
		double pt_y = this.getY();
		double pt_z = this.getZ();
		double pt_t = 1;
		// Puis on cherche l'extrémité de ce vecteur
		Point3D extr = new Point3D(
				   (matrix[0][0] * pt_x + matrix[0][1] * pt_y + matrix[0][2] * pt_z + matrix[0][3] * pt_t ),
				   (matrix[1][0] * pt_x + matrix[1][1] * pt_y + matrix[1][2] * pt_z + matrix[1][3] * pt_t ),
				   (matrix[2][0] * pt_x + matrix[2][1] * pt_y + matrix[2][2] * pt_z + matrix[2][3] * pt_t )
		);
		
		// enfin, on construit ce vecteur
		this.setX(extr.getX()-appliquer_orig.getX());
		this.setY(extr.getY()-appliquer_orig.getY());
		this.setZ(extr.getZ()-appliquer_orig.getZ());
		
	}

	/* (non-Javadoc)
	 * @see fr.m2m.lib.maths.geom3D.declare.IVecteur3D#getVecteurNormale()
	 */
	@Override
	public IVecteur3D getVecteurNormale() {
    IVecteur3D ox = Ox();
    IVecteur3D oy = Oy();
    IVecteur3D oz = Oz();

    // absAngle is already in [0, PI], so the modulo only maps exactly PI to 0; an axis at 45° to
    // 135° is far enough from parallel for a stable cross product.
    double ax = this.absAngle(ox) % Math.PI;
    if ( (Math.PI/4 <= ax) && (ax <= 3*Math.PI/4) ){
        return this.produit_vectoriel(ox).calculer_normalisation();
    }
    double ay = this.absAngle(oy) % Math.PI;
    if ( (Math.PI/4 <= ay) && (ay <= 3*Math.PI/4) ){
        return this.produit_vectoriel(oy).calculer_normalisation();
    }
    double az = this.absAngle(oz) % Math.PI;
    if ( (Math.PI/4 <= az) && (az <= 3*Math.PI/4) ){
        return this.produit_vectoriel(oz).calculer_normalisation();
    }
		
		// Reached for a zero vector, whose angle with every axis is PI/2 by normalisation yet
		// whose cross products are zero, or never for a nonzero one since some axis is always
		// within that range.
		return null;
	}
	
}
