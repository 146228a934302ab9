/*
 * Persisted single-sign-on profile, with ORMLite mapping the @DatabaseField fields and the
 * database assigning the id. Only the SSO identifier is transformed: its setter stores the String
 * form of the bytes from PwEncrypt.encryptPassword, and its getter decodes them with
 * decryptPassword. Every other field is stored and returned exactly as given.
 */
package de.dravirix.app.database.pojo;

import com.j256.ormlite.field.DatabaseField;

import de.dravirix.app.utils.PwEncrypt;

public class SSOLoginData {

	/**
	 * Generated on insert, and no accessor in this class reads or writes it.
	 */
	@DatabaseField(generatedId=true)
    private int id;

	@DatabaseField
	private String loginInfoText;
	@DatabaseField
	private boolean isSSOActive;
	@DatabaseField
	private String ssoProvider;
	@DatabaseField
	private String ssoIdentifier;
	@DatabaseField
	private String ssoEmail;
	@DatabaseField
	private String ssoLastname;
	@DatabaseField
	private String ssoFirstname;
	@DatabaseField
	private String ssoGender;

	public String getLoginInfoText() {
		return loginInfoText;
	}
	public void setLoginInfoText(String loginInfoText) {
		this.loginInfoText = loginInfoText;
	}
	public boolean isSSOActive() {
		return isSSOActive;
	}
	public void setSSOActive(boolean isSSOActive) {
		this.isSSOActive = isSSOActive;
	}
	public String getSsoProvider() {
		return ssoProvider;
	}
	public void setSsoProvider(String ssoProvider) {
		this.ssoProvider = ssoProvider;
	}
	/**
	 * Decodes the stored form on each call, and a null field is returned as null without touching
	 * PwEncrypt.
	 */
	public String getSsoIdentifier() {
		if (ssoIdentifier  != null) {
			PwEncrypt pwEncrypt = new PwEncrypt();
			return pwEncrypt.decryptPassword(ssoIdentifier.getBytes());
		}
		return ssoIdentifier;
	}
	/**
	 * Counterpart of getSsoIdentifier: this setter never stores a non-null identifier in plain
	 * form, only the encoded String.
	 */
	public void setSsoIdentifier(String ssoIdentifier) {
		if (ssoIdentifier != null) {
			PwEncrypt pwEncrypt = new PwEncrypt();
			this.ssoIdentifier = new String(pwEncrypt.encryptPassword(ssoIdentifier));
		} else {
			this.ssoIdentifier = ssoIdentifier;
		}
	}
	public String getSsoEmail() {
		return ssoEmail;
	}
	public void setSsoEmail(String ssoEmail) {
		this.ssoEmail = ssoEmail;
	}
	public String getSsoLastname() {
		return ssoLastname;
	}
	public void setSsoLastname(String ssoLastname) {
		this.ssoLastname = ssoLastname;
	}
	public String getSsoFirstname() {
		return ssoFirstname;
	}
	public void setSsoFirstname(String ssoFirstname) {
		this.ssoFirstname = ssoFirstname;
	}
	public String getSsoGender() {
		return ssoGender;
	}
	public void setSsoGender(String ssoGender) {
		this.ssoGender = ssoGender;
	}

}
