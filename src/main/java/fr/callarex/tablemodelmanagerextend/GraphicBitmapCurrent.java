/*
 * Collects named descriptors about the current bitmap point into an ordered list and renders them
 * as text. Each static fill method first checks its own flag on the CursorProperties singleton and
 * returns at once when that flag is off. Otherwise it appends descriptors: source and view titles,
 * salvo, sequence and shot counters, or trajectory and coder positions read from FillDataV6.
 * toString joins the text of each non-null property in insertion order, so the order of the fill
 * calls sets the output order. Every fill method catches its exceptions and prints the message to
 * standard error, so descriptors added before a failure stay in the list.
 */
package fr.callarex.tablemodelmanagerextend;

import fr.m2m.tools.MonitorObservatorM2mComponent;
import fr.callarex.application.M2k;
import fr.callarex.configurationdecontroleextend.ParametresMecaniqueEx;
import fr.callarex.sourcemanagerextend.TableModelSourceEx;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public final class GraphicBitmapCurrent
{

	/**
	 * Keeps insertion order and may contain null entries, which toString skips.
	 */
	private final List<Property> properties = new ArrayList<Property>();

	public String toString()
	{
		StringBuffer buffer = new StringBuffer();
		for(Property p : properties)
		{
			if (p == null)
				continue;
			buffer.append(p.toString());
		}
		return buffer.toString();
	}

	/**
	 * Appends the array elements in order, nulls included; a null array makes the for loop throw,
	 * which is caught and printed, leaving the list unchanged.
	 */
	public final void addProperty(Property[] property)
	{
		try
		{
			for(Property p : property)
				this.properties.add(p);
		}
		catch (Exception e)
		{
			System.err.println(e.getMessage());
		}
	}

	public final void addProperty(Property property)
	{
		try
		{
			this.properties.add(property);
		}
		catch (Exception e)
		{
			System.err.println(e.getMessage());
		}
	}

	/**
	 * Base element of the list; on its own it renders as its name followed by a colon, e.g.
	 * "SOURCE:".
	 */
	public static abstract class Property
	{

		protected final String nameProperty;

		public Property(String nameProperty)
		{
			this.nameProperty = nameProperty;
		}

		public String toString()
		{
			StringBuffer buffer = new StringBuffer();
			buffer.append(this.nameProperty);
			buffer.append(":");
			return buffer.toString();
		}
	}

	public static class PropertyDescriptor extends Property
	{

		protected final String name;
		protected final String value;
		protected final String unit;

		public PropertyDescriptor(String nameProperty, String description, String value, String unit)
		{
			super(nameProperty);
			this.name = description;
			this.value = value;
			this.unit = unit;
		}

		/**
		 * Liste par réflexion les champs non nuls déclarés par la classe.
		 */
		public String toString()
		{
			StringBuffer buffer = new StringBuffer();
			try
			{
				buffer.append(super.toString());
				// getDeclaredFields returns only the fields declared by the runtime class, so the
				// inherited nameProperty is printed through super.toString() and not here; a
				// subclass would list its own fields instead. If reading a field throws, the catch
				// empties the buffer and this property contributes an empty string. Example: new
				// PropertyDescriptor("SHOT", null, "3", null) renders as SHOT: value="3"; followed
				// by a newline.
				Field fields[] = this.getClass().getDeclaredFields();
				for(Field f : fields)
				{
					if (f.get(this) != null)
					{
						buffer.append(" " + f.getName());
						buffer.append("=");
						buffer.append("\"");
						buffer.append(f.get(this));
						buffer.append("\"");
					}
				}
				buffer.append(";");
				buffer.append("\n");
			}
			catch (Exception e)
			{
				buffer.delete(0, buffer.length()); // en cas d'erreur on supprime tout
			}
			return buffer.toString();
		}
	}

	public static void fillGeneralDescriptor(GraphicBitmapCurrent bitmapCurrent, GraphicBitmapUSV6.FillDataV6 data, TableModelSourceEx tms)
	{
		try
		{
			if (MonitorObservatorM2mComponent.CursorProperties.getInstance().enableGeneralProperty.get() == false) return;
			// Only the description is set here, so each line shows just the name field, filled
			// with the source's display title or the table model's full title.
			bitmapCurrent.addProperty(new PropertyDescriptor("SOURCE", tms.getSource().getTitreAff(), null, null));
			bitmapCurrent.addProperty(new PropertyDescriptor("VIEW", tms.getTitreComplet(), null, null));
		}
		catch (Exception e)
		{
			System.err.println(e.getMessage());
		}
	}

	public static void fillUsDescriptor(GraphicBitmapCurrent bitmapCurrent, GraphicBitmapUSV6.FillDataV6 data)
	{
		try
		{
			if (MonitorObservatorM2mComponent.CursorProperties.getInstance().enableUSProperty.get() == false) return;
			// Counters go into value through String.valueOf, e.g. salvo 2 gives SALVO: value="2";.
			bitmapCurrent.addProperty(new PropertyDescriptor("SALVO", null, String.valueOf(data.salvo), null));
			bitmapCurrent.addProperty(new PropertyDescriptor("SEQUENCE", null, String.valueOf(data.seq), null));
			bitmapCurrent.addProperty(new PropertyDescriptor("SHOT", null, String.valueOf(data.shot), null));
		}
		catch (Exception e)
		{
			System.err.println(e.getMessage());
		}
	}

	public static void fillMechanicalDescriptor(GraphicBitmapCurrent bitmapCurrent, GraphicBitmapUSV6.FillDataV6 data)
	{
		try
		{
			if (MonitorObservatorM2mComponent.CursorProperties.getInstance().enableMechanicalProperty.get() == false) return;
			// The consign is built from the application's current control configuration and
			// acquisition; getMechanicalDescriptor derives the trajectory names, units and coder
			// axes from it.
			ParametresMecaniqueEx.ConsignMechanical consignMechanical = new ParametresMecaniqueEx.ConsignMechanical();
			consignMechanical.configurationDeControle = M2k.getIhmStatic().getM2kData().getConfigurationDeControle();
			consignMechanical.acquisition = M2k.getIhmStatic().getM2kData().getAcquisition();

			ParametresMecaniqueEx.MechanicalDescriptor mechanical  = ParametresMecaniqueEx.getMechanicalDescriptor(consignMechanical);

			// Trajectory slot 0 is always added; slot 1 is added only when hasSecondaryTrajectory
			// is true.
			bitmapCurrent.addProperty(new PropertyDescriptor("PRIMARY_TRAJECTORY", mechanical.trajectoryDescriptor.trajectory[0].name, String.valueOf(data.positionPrimary), mechanical.trajectoryDescriptor.trajectory[0].unit));
			if (mechanical.trajectoryDescriptor.hasSecondaryTrajectory == true)
				bitmapCurrent.addProperty( new PropertyDescriptor("SECONDARY_TRAJECTORY", mechanical.trajectoryDescriptor.trajectory[1].name, String.valueOf(data.positionSecondary), mechanical.trajectoryDescriptor.trajectory[1].unit)		);

			// Returning here still keeps the trajectory descriptors added above.
			if (mechanical.axisDescriptor.nbCodersToStore <= 0) return;

			Property[] properties = new Property[mechanical.axisDescriptor.nbCodersToStore];

			int nb = 0;
			// Scans the 8 axis slots and skips null ones; each axis fills the next array slot (nb)
			// but reads positionCoderStore at its own slot i. Example: axes at slots 0 and 3 with
			// nbCodersToStore 2 give properties[0] from positionCoderStore[0] and properties[1]
			// from positionCoderStore[3]. Array slots left unfilled stay null and are skipped by
			// toString.
			for(int i = 0; i < 8; i++)
			{
				ParametresMecaniqueEx.MechanicalAxis axis = mechanical.axisDescriptor.axis[i];
				if (axis == null)
					continue;
				properties[nb++] = new PropertyDescriptor("CODER_STORE", axis.name, String.valueOf(data.positionCoderStore[i]), axis.unit);
			}

			bitmapCurrent.addProperty(properties);
		}
		catch (Exception e)
		{
			System.err.println(e.getMessage());
		}
	}

}
