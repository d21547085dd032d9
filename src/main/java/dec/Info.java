package dec;

import java.util.HashMap;

/***************************************************************************************************
 * datele declaratiei: campurile fixe si valorile pe chei, fiecare cheie cu unul sau mai multe
 * randuri
 **************************************************************************************************/
public class Info
{
	public String _adresa, _an, _cif, _denumire, _fax, _functieDeclar, _luna, _mail, _numeDeclar, _perioada, _prenumeDeclar, _rec, _sumaControl, _telefon, _tipPerioada, _version;

	private HashMap<String, String[]> _valori = new HashMap<String, String[]>();

	// o valoare simpla conteaza ca un rand
	public void setValue(String key, String value)
	{
		_valori.put(key, new String[] { value });
	}

	public void setValue(String key, String[] values)
	{
		_valori.put(key, values);
	}

	public String getValue(String key)
	{
		return getValue(key, 0);
	}

	// null daca cheia sau randul lipseste
	public String getValue(String key, int i)
	{
		String[] val = _valori.get(key);
		if (val == null || i >= val.length)
			return null;
		return val[i];
	}

	public int getArrayLength(String key)
	{
		String[] val = _valori.get(key);
		return val == null ? 0 : val.length;
	}
}
