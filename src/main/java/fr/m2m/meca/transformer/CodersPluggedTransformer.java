package fr.m2m.meca.transformer;

/**
 * Transformation d'une mécanique branchée sur les entrées codeurs : l'axe source i du
 * transformateur délégué (TransformerNeutral, TransformerRTT3_XY, TransformerCone_XY...) lit le
 * codeur coderInputs[i]. Les axes destination, les axes utilisés et les propriétés sont ceux du
 * délégué.
 */
public class CodersPluggedTransformer extends TransformerND {

	private TransformerND delegate;
	private int[] coderInputs;

	public CodersPluggedTransformer() {
	}

	/** @return le transformateur délégué, null s'il n'est pas donné */
	public TransformerND getDelegate() {
		return delegate;
	}

	public void setDelegate(TransformerND delegate) {
		this.delegate = delegate;
	}

	/** @return pour chaque axe source du délégué, l'indice du codeur lu ; null : codeur de même rang */
	public int[] getCoderInputs() {
		return coderInputs;
	}

	public void setCoderInputs(int[] coderInputs) {
		this.coderInputs = coderInputs;
	}

	public boolean isNeutral() {
		return delegate instanceof TransformerNeutral;
	}

	public boolean isConeToXy() {
		return delegate instanceof TransformerCone_XY;
	}

	private TransformerND checkDelegate() {
		if (delegate == null)
			throw new IllegalStateException("no transformer plugged on the coders");
		return delegate;
	}

	private int coderOf(int srcAxisId) {
		return coderInputs == null ? srcAxisId : coderInputs[srcAxisId];
	}

	//------------------------------------------------------------------ axes du délégué

	@Override
	public String[] getDestPossibleAxisNames() {
		return delegate == null ? null : delegate.getDestPossibleAxisNames();
	}

	@Override
	public void setDestPossibleAxisNames(String[] destPossibleAxisNames) {
		checkDelegate().setDestPossibleAxisNames(destPossibleAxisNames);
	}

	@Override
	public boolean[] getDestUsedAxis() {
		return delegate == null ? new boolean[0] : delegate.getDestUsedAxis();
	}

	@Override
	public void setDestUsedAxis(boolean[] usedAxis) {
		checkDelegate().setDestUsedAxis(usedAxis);
	}

	@Override
	public int getOutputLength() {
		return delegate == null ? 0 : delegate.getOutputLength();
	}

	/** @return les codeurs dont dépend la position sur l'axe destination, null s'il est inconnu */
	@Override
	public int[] getSrcAxisIds(String destAxisName) {
		if (delegate == null)
			return null;
		int[] ids = delegate.getSrcAxisIds(destAxisName);
		if (ids == null)
			return null;
		int[] coders = new int[ids.length];
		for (int i = 0; i < ids.length; i++)
			coders[i] = coderOf(ids[i]);
		return coders;
	}

	/** @return le nombre de codeurs à lire : le plus grand codeur branché plus un */
	@Override
	public int getSrcAxisLength() {
		if (delegate == null)
			return 0;
		int n = 0;
		for (int i = 0; i < delegate.getSrcAxisLength(); i++)
			n = Math.max(n, coderOf(i) + 1);
		return n;
	}

	//------------------------------------------------------------------ propriétés du délégué

	@Override
	public void setProperty(String name, String value, int srcAxisId) {
		checkDelegate().setProperty(name, value, srcAxisId);
	}

	@Override
	public String getProperty(String name) {
		return checkDelegate().getProperty(name);
	}

	@Override
	public boolean isAnglesInDegrees() {
		return checkDelegate().isAnglesInDegrees();
	}

	//------------------------------------------------------------------ transformation

	@Override
	protected void transformAll(double[] coders, double[] dest) {
		TransformerND d = checkDelegate();
		double[] src = new double[d.getSrcAxisLength()];
		for (int i = 0; i < src.length; i++)
			src[i] = coders[coderOf(i)];
		d.transformAll(src, dest);
	}
}
