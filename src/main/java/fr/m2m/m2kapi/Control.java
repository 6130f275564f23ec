package fr.m2m.m2kapi;

import fr.ralbetor.application.errtrace.AppliRuntimeException;

/**
 * Class for the Control information.
 */
public class Control implements TreeNode
{
	private TreeNode parent;
	private ChampsonsDataAccessor csAccessor;

	//--------------------------------- Inspection

	public static final int INSPECTION_UNDEFINED = 0;
	public static final int INSPECTION_INNER = 1; // inspection inside the
													// product (i.e.inner disc
													// inspection)
	public static final int INSPECTION_OUTER = 2; // inspection outside the
													// product (i.e.outer disc
													// inspection)

	//----------------------------------- Orientation
	public static final int ORIENTATION_UNDEFINED = -1;

	public static final int ORIENTATION_POSITIVE = 0; //increasing axis defined by the localisation of the reference line axis
	public static final int ORIENTATION_NEGATIVE = 1;//decreasing

	//--------------------------------------

	//-------------------------------------- Direction
	public static final int DIRECTION_UNDEFINED = -1;

	// plane
	public static final int DIRECTION_PLANE_ALONG_X = 10; // inspection along
															// the X axis
	public static final int DIRECTION_PLANE_ALONG_Y = 11; // inspection along
															// the Y axis
	public static final int DIRECTION_PLANE_OBLIQUE = 12;

	// cylindrical
	public static final int DIRECTION_CYLINDRICAL_PARALLEL = 20; // same axis
																	// used by
																	// the
																	// reference
																	// part
																	// (along Z)
	public static final int DIRECTION_CYLINDRICAL_PERPENDICULAR = 21; // same
																		// diameter
																		// than
																		// reference
																		// part
																		// (in
																		// x,y
																		// plane)
	public static final int DIRECTION_CYLINDRICAL_OBLIQUE = 22;
	//--------------------------------------

	//--------------------------------- Children
	/**
	 * Applications children booked for acquisition.
	 * 
	 * @see Application
	 */
	private Application[] applications;

	private Piece piece;
	private Probe probe;

	/**
	 * Sets the <code>Application[]</code> of this container and makes this
	 * control the parent of each <code>Application</code>.
	 * 
	 * @param c
	 *            the (new) <code>Application[]</code>.
	 */
	public void setApplications(Application[] c)
	{
		if (c != null)
		{
			for (int i = 0; i < c.length; i++)
			{
				c[i].setParent(this);
			}
		}
		applications = c;
	}

	/**
	 * Returns the <code>Application[]</code> for the property
	 * <code>Application</code> in this container.
	 * 
	 * @return the <code>Application[]</code> for this property.
	 */
	public Application[] getApplications()
	{
		return applications;
	}

	/**
	 * Returns the size of the <code>Application[]</code> array for the
	 * property <code>Application</code> in this container. If the array is
	 * <code>null</code> the size is 0.
	 * 
	 * @return the size of the <code>Application[]</code> array for this
	 *         property.
	 */
	public int getApplicationsLength()
	{
		int ln = 0;
		if (applications != null)
			ln = applications.length;
		return ln;
	}

	/**
	 * Returns the <code>Application</code> at the specified index in the
	 * <code>Application[]</code> array in this container.
	 * 
	 * @param indx0
	 *            the index of the <code>Application</code> to return.
	 * @return the <code>Application</code> at the specified index.
	 */
	public Application getApplications(int indx0)
	{
		// Throws NullPointerException when no applications are set, and an index error when out of
		// range.
		return this.applications[indx0];
	}

	/**
	 * get the part configuration
	 * 
	 * @return piece
	 */
	public Piece getPiece()
	{
		return piece;
	}

	/**
	 * set the piece configuration
	 * 
	 * @param piece
	 */
	public void setPiece(Piece piece)
	{
		this.piece = piece;
	}

	/**
	 * get the probe
	 * 
	 * @return the probe
	 */
	public Probe getProbe()
	{
		return probe;
	}

	/**
	 * set the probe
	 * 
	 * @param probe
	 */
	public void setProbe(Probe probe)
	{
		this.probe = probe;
	}

	/**
	 * Throws unless setChampsonsDataAccessor was given a non-null accessor first.
	 */
	public int getInspectionId()
	{
		if (csAccessor == null)
		{
			throw new AppliRuntimeException("inspectionId needs Champsons data (not available) !");
		}
		return csAccessor.getInspectionId();
	}

	public String getInspectionIdStr()
	{
		// Any id other than the three INSPECTION_ constants throws; the id is fetched again for
		// the message.
		switch (getInspectionId())
		{
		case INSPECTION_UNDEFINED:
			return "INSPECTION_UNDEFINED";
		case INSPECTION_INNER:
			return "INSPECTION_INNER";
		case INSPECTION_OUTER:
			return "INSPECTION_OUTER";
		default:
			throw new IllegalStateException("unexpected inspectionId : " + getInspectionId());
		}
	}

	/**
	 * set champsons data accessor (i.e. to get inspection, orientation and direction data)
	 * 
	 * @param accessor
	 */
	public void setChampsonsDataAccessor(ChampsonsDataAccessor accessor)
	{
		this.csAccessor = accessor;
	}

	/**
	 * @deprecated
	 * @see getInspectionId()
	 * @see getInspectionIdStr()
	 */
	@Deprecated
	public boolean isRasterScan()
	{
		return ((M2kDataAccessor) this.parent).isControlRasterScan();
	}

	/**
	 * @param parent
	 *            the parent to set
	 */
	@Override
	public void setParent(TreeNode parent)
	{
		this.parent = parent;
	}

	/**
	 * @return the parent
	 */
	@Override
	public TreeNode getParent()
	{
		return parent;
	}

	/**
	 * Walks up from node, node itself included, to the first Control; returns null when none is
	 * found. A null node throws NullPointerException.
	 */
	public static TreeNode getTreeNode(TreeNode node)
	{
		TreeNode currentNode = node;
		// A node that is already a Control is returned unchanged.
		while (!(currentNode instanceof Control))
		{
			currentNode = currentNode.getParent();
			if (currentNode == null)
			{
				break;
			}
		}
		return currentNode;
	}

	/**
	 * Throws unless a Champsons accessor has been set.
	 */
	public int getOrientationId()
	{
		if (csAccessor == null)
		{
			throw new AppliRuntimeException("orientationId needs Champsons data (not available) !");
		}
		return csAccessor.getControlOrientationId();
	}

	public String getOrientationIdStr()
	{
		switch (getOrientationId())
		{
		case ORIENTATION_UNDEFINED:
			return "ORIENTATION_UNDEFINED";
		case ORIENTATION_POSITIVE:
			return "ORIENTATION_POSITIVE";
		case ORIENTATION_NEGATIVE:
			return "ORIENTATION_NEGATIVE";
		default:
			throw new IllegalStateException("unexpected orientationId : " + getOrientationId());
		}
	}

	/**
	 * Throws unless a Champsons accessor has been set.
	 */
	public int getDirectionId()
	{
		if (csAccessor == null)
		{
			throw new AppliRuntimeException("directionId needs Champsons data (not available) !");
		}
		return csAccessor.getControlDirectionId();
	}

	public String getDirectionIdStr()
	{
		// Only the listed DIRECTION_ values are accepted; any other id throws
		// IllegalStateException.
		switch (getDirectionId())
		{
		case DIRECTION_UNDEFINED:
			return "DIRECTION_UNDEFINED";
		case DIRECTION_PLANE_ALONG_X:
			return "DIRECTION_PLANE_ALONG_X";
		case DIRECTION_PLANE_ALONG_Y:
			return "DIRECTION_PLANE_ALONG_Y";
		case DIRECTION_PLANE_OBLIQUE:
			return "DIRECTION_PLANE_OBLIQUE";
		case DIRECTION_CYLINDRICAL_PARALLEL:
			return "DIRECTION_CYLINDRICAL_PARALLEL";
		case DIRECTION_CYLINDRICAL_PERPENDICULAR:
			return "DIRECTION_CYLINDRICAL_PERPENDICULAR";
		case DIRECTION_CYLINDRICAL_OBLIQUE:
			return "DIRECTION_CYLINDRICAL_OBLIQUE";
		default:
			throw new IllegalStateException("unexpected directionId : " + getDirectionId());
		}
	}
}
