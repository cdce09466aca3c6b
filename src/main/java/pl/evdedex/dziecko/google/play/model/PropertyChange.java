/*
 * An immutable record of one change, sent in lists through OperationOwner's changed signal. T
 * appears only in the type, tying a change to its kind of owner.
 */
package pl.evdedex.dziecko.google.play.model;

/**
 * One property of a T that changed, with its value before and after.
 */
public class PropertyChange<T> {

	private final String _propertyName;
	private final Object _oldValue;
	private final Object _newValue;

	public PropertyChange(String propertyName, Object oldValue, Object newValue) {
		_propertyName = propertyName;
		_oldValue = oldValue;
		_newValue = newValue;
	}

	public String getPropertyName() {
		return _propertyName;
	}

	public Object getOldValue() {
		return _oldValue;
	}

	public Object getNewValue() {
		return _newValue;
	}
}
