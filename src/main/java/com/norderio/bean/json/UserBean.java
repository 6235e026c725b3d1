/*
 * Holds a user's profile: identity and contact strings, counters, linked accounts, level,
 * certificate and two string-coded flags. The helpers turn those codes into booleans or an enum:
 * getVipLevel and isPremiumVip read vip_level, isExpert reads is_expert, and isVip reads the
 * certificate's flag. isVip concerns certification and isPremiumVip concerns the paid VIP level,
 * so they can disagree.
 */
package com.norderio.bean.json;

import java.util.List;

public class UserBean extends NorderioBean {

	private static final long serialVersionUID = 1L;

	private String id;
	private String user_name;
	private String nickname;
	private String gender;
	private String telephone;
	private String email;
	private String thumburl;
	private String signature;
	private String birth_date;
	private String occupation;
	private String country;
	private String province;
	private String city;
	private String create_time;
	/**
	 * set_pwd_flag and usertype are kept as raw strings, and no helper here interprets their
	 * values.
	 */
	private String set_pwd_flag;
	private String usertype;
	/**
	 * Stays null, not empty, when the key is absent. The setter stores the given list itself.
	 */
	private List<ThirdUserBean> third_user;
	/**
	 * A primitive boolean, so it reads false when the key is missing.
	 */
	private boolean default_nick_flag;
	/**
	 * These counters are primitive ints that default to 0 when absent, so a missing count looks
	 * the same as a real zero.
	 */
	private int fans_count;
	private int follow_count;
	private int cellar_count;
	private int pub_count;
	/** "1" for an expert */
	private String is_expert;
	/** "1" VIP, "2" senior VIP, else none */
	private String vip_level;
	/**
	 * level and certificate stay null when absent. isVip guards certificate, but callers of
	 * getLevel must check for null themselves.
	 */
	private LevelBean level;
	private CertificateBean certificate;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getThumburl() {
		return thumburl;
	}

	public void setThumburl(String thumburl) {
		this.thumburl = thumburl;
	}

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public String getBirth_date() {
		return birth_date;
	}

	public void setBirth_date(String birth_date) {
		this.birth_date = birth_date;
	}

	public String getOccupation() {
		return occupation;
	}

	public void setOccupation(String occupation) {
		this.occupation = occupation;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public String getSet_pwd_flag() {
		return set_pwd_flag;
	}

	public void setSet_pwd_flag(String set_pwd_flag) {
		this.set_pwd_flag = set_pwd_flag;
	}

	public String getUsertype() {
		return usertype;
	}

	public void setUsertype(String usertype) {
		this.usertype = usertype;
	}

	public List<ThirdUserBean> getThird_user() {
		return third_user;
	}

	public void setThird_user(List<ThirdUserBean> third_user) {
		this.third_user = third_user;
	}

	public boolean isDefault_nick_flag() {
		return default_nick_flag;
	}

	public void setDefault_nick_flag(boolean default_nick_flag) {
		this.default_nick_flag = default_nick_flag;
	}

	public int getFans_count() {
		return fans_count;
	}

	public void setFans_count(int fans_count) {
		this.fans_count = fans_count;
	}

	public int getFollow_count() {
		return follow_count;
	}

	public void setFollow_count(int follow_count) {
		this.follow_count = follow_count;
	}

	public int getCellar_count() {
		return cellar_count;
	}

	public void setCellar_count(int cellar_count) {
		this.cellar_count = cellar_count;
	}

	public int getPub_count() {
		return pub_count;
	}

	public void setPub_count(int pub_count) {
		this.pub_count = pub_count;
	}


	public LevelBean getLevel() {
		return level;
	}

	public void setLevel(LevelBean level) {
		this.level = level;
	}

	public CertificateBean getCertificate() {
		return certificate;
	}

	public void setCertificate(CertificateBean certificate) {
		this.certificate = certificate;
	}

	/** The paid VIP levels; vip_level "1" and "2" on the wire. */
	public enum VipLevel {
		/**
		 * getVipLevel returns these by name, so adding a constant needs a matching branch there.
		 */
		NONE, GENERAL_VIP, SENIOR_VIP
	}

	/**
	 * Matches only the exact strings "1" and "2"; anything else, such as null, "" or "3", gives
	 * NONE. Comparing constant first keeps a null vip_level from throwing.
	 */
	public VipLevel getVipLevel() {
		if ("1".equals(vip_level)) return VipLevel.GENERAL_VIP;
		if ("2".equals(vip_level)) return VipLevel.SENIOR_VIP;
		return VipLevel.NONE;
	}

	/**
	 * For example, vip_level "2" maps to SENIOR_VIP and returns true, while null maps to NONE and
	 * returns false.
	 */
	public boolean isPremiumVip() {
		return getVipLevel() != VipLevel.NONE;
	}

	/**
	 * Only the exact string "1" counts, so "true" or " 1" return false.
	 */
	public boolean isExpert() {
		return "1".equals(is_expert);
	}

	/**
	 * A certified user (certificate flag "2"); false without a certificate.
	 */
	public boolean isVip() {
		// The null check runs first, so a user without a certificate returns false instead of
		// throwing.
		return certificate != null && certificate.isVip();
	}

	/**
	 * The certification of a user. flag: "1" in review, "2" certified, "-1" refused (see
	 * AttestationActivity); status "1" means the outcome is not yet read.
	 */
	public static class CertificateBean extends NorderioBean {

		private static final long serialVersionUID = 1L;

		private String id;
		private String flag;
		private String status;
		private String content;
		private String old_cert_content;
		private String reason_content;

		/**
		 * Flag "1" (in review) and "-1" (refused) both return false.
		 */
		public boolean isVip() {
			return "2".equals(flag);
		}

		/**
		 * Independent of flag: a refused certificate ("-1") still reports a change while status is
		 * "1".
		 */
		public boolean isStatusChange() {
			return "1".equals(status);
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getFlag() {
			return flag;
		}

		public void setFlag(String flag) {
			this.flag = flag;
		}

		public String getStatus() {
			return status;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public String getOld_cert_content() {
			return old_cert_content;
		}

		public void setOld_cert_content(String old_cert_content) {
			this.old_cert_content = old_cert_content;
		}

		public String getReason_content() {
			return reason_content;
		}

		public void setReason_content(String reason_content) {
			this.reason_content = reason_content;
		}
	}
}
