// Stand-in for the shopping SDK (a trade, billing and sign-in service no registry serves):
// no account service runs here, so sign-in succeeds only for a user put in by signIn.
package com.alibaba.baichuan.trade.biz.login;

public class AlibcLogin {

	public static class Session {
		public String nick, avatarUrl;
	}

	private static final AlibcLogin instance = new AlibcLogin();
	private Session session = new Session();

	public static AlibcLogin getInstance() {
		return instance;
	}

	/** Signs a user in on the stand-in, as a test or the example does. */
	public void signIn(String nick, String avatarUrl) {
		session.nick = nick;
		session.avatarUrl = avatarUrl;
	}

	public void showLogin(AlibcLoginCallback callback) {
		if (session.nick == null) {
			callback.onFailure(-1, "no account service");
		} else {
			callback.onSuccess(0);
		}
	}

	public Session getSession() {
		return session;
	}

	public void logout(AlibcLoginCallback callback) {
		session = new Session();
		callback.onSuccess(0);
	}
}
