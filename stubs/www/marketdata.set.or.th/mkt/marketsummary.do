<html><body><table>
<tr><th>Index</th><th>Last</th><th>Change</th><th>Value (M.Baht)</th></tr>
<tr>
        SET
<td>1,234.56</td><td>+3.21</td><td>45,678.90</td>
</tr>
<tr>
        SET50
<td>812.34</td><td>+1.02</td><td>30,112.45</td>
</tr>
</table></body></html>
