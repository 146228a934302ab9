/*
 * Persisted record of the app's installation and login settings, which ORMLite maps through its
 * @DatabaseField fields. Most accessors read and write fields directly. The password and password
 * fingerprint pass through PwEncrypt: setters store the String form of the bytes from
 * encryptPassword, and getters turn that String back into bytes and return the result of
 * decryptPassword. So those two fields hold the encoded form, not the value callers pass in, and
 * null skips PwEncrypt in both directions.
 */
package de.dravirix.app.database.pojo;

import com.j256.ormlite.field.DatabaseField;

import de.dravirix.app.utils.PwEncrypt;

import java.util.Date;

public class ApplicationInfo {

	/**
	 * The database assigns this on insert (generatedId), so it stays 0 until ORMLite fills it, and
	 * no setter exists.
	 */
	@DatabaseField(generatedId=true)
    private int id;

	@DatabaseField
	private String uuid;
	@DatabaseField
	private String osType;
	@DatabaseField
	private String username;
	@DatabaseField
	private String password;
	/**
	 * Starts true for every newly built instance, and only setFirstLogin changes it.
	 */
	@DatabaseField
	private boolean isFirstLogin = true;
	@DatabaseField
	private String usernameFingerprint;
	@DatabaseField
	private String passwordFingerprint;
	@DatabaseField
	boolean invalidPassword;
	@DatabaseField
	String c2dmRegistrationCode;
	@DatabaseField
	private boolean mediaLibActivate;
	@DatabaseField
	private int mediaLibCountArtist;
	@DatabaseField
	private Date mediaLibLastUpdate;
	@DatabaseField
	private boolean currentLocationInfoAllowed;
	@DatabaseField
	private boolean showFeedback;

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public void setOsType(String osType) {
		this.osType = osType;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	/**
	 * The bytes from encryptPassword become a String in the platform default charset, and
	 * getPassword turns that String back into bytes before decrypting. Null is stored as null and
	 * comes back as null.
	 */
	public void setPassword(String password) {
		if (password != null) {
			PwEncrypt pwEncrypt = new PwEncrypt();
			this.password = new String(pwEncrypt.encryptPassword(password));
		} else {
			this.password = password;
		}

	}

	public boolean isFirstLogin() {
		return isFirstLogin;
	}

	public void setFirstLogin(boolean isFirstLogin) {
		this.isFirstLogin = isFirstLogin;
	}

	public void setUsernameFingerprint(String usernameFingerprint) {
		this.usernameFingerprint = usernameFingerprint;
	}

	/**
	 * Uses the same encoding as setPassword, applied to the fingerprint, and null bypasses it.
	 */
	public void setPasswordFingerprint(String passwordFingerprint) {
		if (passwordFingerprint != null) {
			PwEncrypt pwEncrypt = new PwEncrypt();
			this.passwordFingerprint = new String(pwEncrypt.encryptPassword(passwordFingerprint));
		} else {
			this.passwordFingerprint = passwordFingerprint;
		}

	}

	public void setInvalidPassword(boolean invalidPassword) {
		this.invalidPassword = invalidPassword;
	}

	public int getId() {
		return id;
	}

	public String getUuid() {
		return uuid;
	}

	public String getOsType() {
		return osType;
	}

	public String getUsername() {
		return username;
	}

	public String getUsernameFingerprint() {
		return usernameFingerprint;
	}

	/**
	 * Checks the raw stored field rather than the decoded value from getPassword, so the answer
	 * reflects what is persisted.
	 */
	public boolean isEncrypted() {
		PwEncrypt pwEncrypt = new PwEncrypt();
		return pwEncrypt.isEncrypted(password);
	}

	/**
	 * Decodes on every call with a fresh PwEncrypt, because the field keeps only the encoded
	 * string. Callers see the plain value only through this getter.
	 */
	public String getPassword() {
		if (password != null) {
			PwEncrypt pwEncrypt = new PwEncrypt();
			return pwEncrypt.decryptPassword(password.getBytes());
		}
		return password;
	}

	/**
	 * Mirrors getPassword for the fingerprint field: it rebuilds the bytes from the stored String
	 * and returns the result of decryptPassword, or null when nothing was set.
	 */
	public String getPasswordFingerprint() {
		if (passwordFingerprint != null) {
			PwEncrypt pwEncrypt = new PwEncrypt();
			return pwEncrypt.decryptPassword(passwordFingerprint.getBytes());
		}
		return passwordFingerprint;
	}

	public boolean isInvalidPassword() {
		return invalidPassword;
	}

	public String getC2dmRegistrationCode() {
		return c2dmRegistrationCode;
	}

	public void setC2dmRegistrationCode(String c2dmRegistrationCode) {
		this.c2dmRegistrationCode = c2dmRegistrationCode;
	}

	public void setMediaLibActivate(boolean mediaLibActivate) {
		this.mediaLibActivate = mediaLibActivate;
	}

	public void setMediaLibCountArtist(int mediaLibCountArtist) {
		this.mediaLibCountArtist = mediaLibCountArtist;
	}

	public void setMediaLibLastUpdate(Date mediaLibLastUpdate) {
		this.mediaLibLastUpdate = mediaLibLastUpdate;
	}

	public void setCurrentLocationInfoAllowed(boolean currentLocationInfoAllowed) {
		this.currentLocationInfoAllowed = currentLocationInfoAllowed;
	}

	public void setShowFeedback(boolean showFeedback) {
		this.showFeedback = showFeedback;
	}

	public boolean isMediaLibActivate() {
		return mediaLibActivate;
	}

	public int getMediaLibCountArtist() {
		return mediaLibCountArtist;
	}

	public Date getMediaLibLastUpdate() {
		return mediaLibLastUpdate;
	}

	public boolean isCurrentLocationInfoAllowed() {
		return currentLocationInfoAllowed;
	}

	public boolean isShowFeedback() {
		return showFeedback;
	}
}
