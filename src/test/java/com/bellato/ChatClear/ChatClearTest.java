/*
 * Runs the ChatClear plug-in inside a stub server, where alice is the only operator, and checks
 * the message lists players end with. Each test feeds a script of "name text" lines, one per
 * player action, and reads the results back through the server's player map.
 */
package com.bellato.ChatClear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.StringReader;
import java.util.Collections;
import java.util.List;

import org.bukkit.Server;
import org.junit.Before;
import org.junit.Test;

public class ChatClearTest {

	/**
	 * ChatClear's flags are static, so a test that mutes chat or silences after-messages would
	 * otherwise leak into the next test.
	 */
	@Before
	public void reset() {
		ChatClear.chatEnabled = true;
		ChatClear.messageEnabled = true;
	}

	/**
	 * The whole script runs, up to onDisable, before the server is returned.
	 */
	private Server play(String lines) throws Exception {
		Server server = new Server("alice");
		server.run(new BufferedReader(new StringReader(lines)));
		return server;
	}

	@Test
	public void clearchat() throws Exception {
		// bob's own "<bob> hi" comes first because alice is not yet a player, so /clearchat sent
		// him the other 101 lines, ending in the notice.
		List<String> bob = play("bob hi\nalice /clearchat").players.get("bob").messages;
		assertEquals(102, bob.size());
		assertTrue(bob.get(100).isBlank());
		assertEquals("\u00a7c    Chat has been cleared by: \u00a77alice", bob.get(101));
	}

	@Test
	public void mutechatCancelsChatUntilUnmuted() throws Exception {
		// bob joins after the mute notice, so his list opens with his refusal, while alice, an
		// operator, still gets through.
		Server server = play("alice /mutechat\nbob hello\nalice still here\nalice /mutechat\nbob back");
		assertEquals("\u00a7c    Chat Has Been Muted By: \u00a77alice", server.players.get("alice").messages.get(0));
		assertEquals(List.of("\u00a74Chat is currently muted!", "<alice> still here", "\u00a7c    Chat Has Been Unmuted!",
				"<bob> back"), server.players.get("bob").messages);
	}

	@Test
	public void scctoggleSilencesAfterMessages() throws Exception {
		// alice is the only player here, so every message is hers, and the enable notice is the
		// 102nd and last.
		List<String> alice = play("alice /scctoggle\nalice /clearchat\nalice /mutechat\nalice /scctoggle")
				.players.get("alice").messages;
		assertEquals(102, alice.size());
		assertEquals("\u00a7aYou Have Enabled The After Message(s)!", alice.get(101));
	}

	@Test
	public void scc() throws Exception {
		List<String> alice = play("alice /scc").players.get("alice").messages;
		assertEquals(5, alice.size());
		assertEquals("\u00a77/mutechat - \u00a75Mutes/Unmutes The Chat!", alice.get(2));
	}

	@Test
	public void eachCommandRefusesAPlayerWithoutItsNode() throws Exception {
		// bob is not an operator, so every command gives him only the refusal line.
		List<String> bob = play("bob /clearchat\nbob /mutechat\nbob /scctoggle\nbob /scc").players.get("bob").messages;
		assertEquals(Collections.nCopies(4, "\u00a7cInsufficient Permission"), bob);
	}
}
