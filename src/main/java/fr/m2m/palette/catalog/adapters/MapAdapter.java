package fr.m2m.palette.catalog.adapters;

import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * Adaptateur XML
 * Une table nom -> booléen s'écrit comme une liste d'éléments (clé, valeur).
 */
public class MapAdapter extends XmlAdapter<MapElements[], Map<String, Boolean>> {

	@Override
	public MapElements[] marshal(Map<String, Boolean> map) throws Exception {
		MapElements[] elements = new MapElements[map.size()];
		int i = 0;
		for (Map.Entry<String, Boolean> entry : map.entrySet()) {
			elements[i++] = new MapElements(entry.getKey(), entry.getValue());
		}
		return elements;
	}

	@Override
	public Map<String, Boolean> unmarshal(MapElements[] elements) throws Exception {
		Map<String, Boolean> map = new HashMap<String, Boolean>();
		for (MapElements element : elements) {
			map.put(element.key, element.value);
		}
		return map;
	}
}
