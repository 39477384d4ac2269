/*
 * Declares the outgoing commands for a WSP scale, from raw values (int, byte, long, boolean,
 * bytes, integer list, date) to model objects such as visit users, a WspFunction and a user with
 * its NewWspSupportFunction. The interface itself fixes no order of calls.
 */
package garsabex.core.device.wsp.protocol;

import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.wsp.model.fuction.NewWspSupportFunction;
import com.dravanex.scale.wsp.model.fuction.WspFunction;
import com.dravanex.scale.wsp.model.send.VisitUser;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public interface WspCommandSender {

    void sendInt(int value);

    void sendRequest();


    void sendDate(Date date);

    void sendCommand(int point, int v2);

    void sendList(List<Integer> ints);

    void sendBoolean(boolean value);

    void sendVisitUsers(ArrayList<VisitUser> visitUsers);

    void sendReset();


    void sendWeight(Double weight, int scaleType);

    void sendClose();

    void sendFunction(WspFunction function);


    void sendUserFunction(BleUser user, NewWspSupportFunction newFunction);

    void sendLong(int type, long value);

    void sendBytes(byte[] values);

    void sendByte(byte value);
}
