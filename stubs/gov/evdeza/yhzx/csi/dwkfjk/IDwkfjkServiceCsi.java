// Stand-in for the remote user centre's interface: JSON envelopes in and out.
package gov.evdeza.yhzx.csi.dwkfjk;

public interface IDwkfjkServiceCsi {

	String GetUserInfo(String json);

	String listYhxxByDjxhAndSfDm(String json);
}
