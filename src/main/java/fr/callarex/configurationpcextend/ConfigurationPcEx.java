/*
 * Declares an empty subclass of ConfigurationPc that adds no members or behaviour.
 */
package fr.callarex.configurationpcextend;

import fr.callarex.configurationpc.ConfigurationPc;

public class ConfigurationPcEx extends ConfigurationPc
{
}
