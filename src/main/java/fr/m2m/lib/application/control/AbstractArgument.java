package fr.m2m.lib.application.control;

/**
 * Classe définissant la forme des arguments
 *
 */
abstract public class AbstractArgument implements IArgument {


	/** ID */
	protected final String id;
	
	
	/** Texte Description */
	protected final String text;
	
	/** Etat actif ou non */
	protected boolean active;
	
	/** Hidden Argument */
	protected ArgumentVisibility visibility = ArgumentVisibility.PUBLIC;
	
	/**
	 * Construct
	 * 
	 * @param id_
	 * @param text_
	 */
	public AbstractArgument( String id_, String text_ ) {
		// Only this constructor trims the id; the three-argument one stores it as given, so
		// matching code trims again.
		super( );
		this.id = id_.trim( );
		this.text = text_;
	}
	
	/**
	 * Construct
	 * 
	 * @param id_
	 * @param text_
	 */
	public AbstractArgument( String id_, String text_, ArgumentVisibility v ) {
		super( );
		this.id = id_;
		this.text = text_;
		this.visibility = v;
	}
	
	
	/**
	 * {@inheritDoc}
	 */
	public String getText( ){
		return this.text;
	}

	/**
	 * {@inheritDoc}
	 */
	public String getID() {
		return this.id;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isActive() {
		return this.active;
	}
	
	/**
	 * reset 
	 */
	public void reset( ) {
		// Clears only the active flag; any parsed value is kept.
		this.active = false;
	}
	
	public ArgumentVisibility getVisiblity( ) {
		return this.visibility;
	}

}
